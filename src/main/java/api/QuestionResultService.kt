/*
 * Retrofit service that POSTs a QuestionResultRequestBody to the batch-check path and returns a
 * Call whose reply is HttpResponse<SerialNothing>.
 */
package api

import app.api.ApiEndpoints
import com.dorraria.comm.httpclient.HttpResponse
import com.dorraria.comm.httpclient.SerialNothing
import com.melvatra.database.bean.QuestionResultRequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface QuestionResultService {
    @POST(ApiEndpoints.batchCheckResultPath)
    fun uploadQuestionResult(@Body body: QuestionResultRequestBody): Call<HttpResponse<SerialNothing>>
}
