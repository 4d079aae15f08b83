package com.melvatra.dict.api

import app.api.ApiEndpoints
import com.dorraria.comm.httpclient.HttpResponse
import com.dorraria.comm.httpclient.SerialNothing
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit service of the developer page (DomainActivity).
 */
interface DictService {

    /**
     * Sets the study plan: newStudyWordNumber and reviewWordNumber.
     */
    @POST(ApiEndpoints.updateStudyPlanPath)
    fun adjustPlan(@Body params: HashMap<String, String>): Call<HttpResponse<SerialNothing>>
}
