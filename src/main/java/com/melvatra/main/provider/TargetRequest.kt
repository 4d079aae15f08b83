/*
 * Declares the Retrofit call that POSTs to the user-target path with no body and returns the
 * target bean wrapped in HttpResponse.
 */
package com.melvatra.main.provider

import app.api.ApiEndpoints
import com.dorraria.comm.bean.HomeTargetBean
import com.dorraria.comm.httpclient.HttpResponse
import retrofit2.Call
import retrofit2.http.POST

/**
 * Retrofit service of the study target (TargetProviderImpl).
 */
interface TargetRequest {

    @POST(ApiEndpoints.getUserTargetInfoPath)
    fun getTarget(): Call<HttpResponse<HomeTargetBean>>
}
