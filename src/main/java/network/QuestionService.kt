/*
 * Retrofit interface with two POST calls whose paths come from ApiEndpoints. One fetches question
 * records as a list, and the other submits answer results and gets a reply with no data
 * (SerialNothing). Each returns an unstarted Call that the caller executes or enqueues.
 */
package network

import app.api.ApiEndpoints
import com.dorraria.comm.httpclient.HttpResponse
import com.dorraria.comm.httpclient.SerialNothing
import com.melvatra.database.bean.QuestionFetchInfo
import com.melvatra.database.bean.QuestionFetchRequestBody
import com.melvatra.database.bean.QuestionResultRequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface QuestionService {
    @POST(ApiEndpoints.requireQuestionPath)
    fun fetchQuestion(@Body body: QuestionFetchRequestBody): Call<HttpResponse<MutableList<QuestionFetchInfo>>>

    @POST(ApiEndpoints.batchCheckResultPath)
    fun submitQuestionResult(@Body body: QuestionResultRequestBody): Call<HttpResponse<SerialNothing>>
}
