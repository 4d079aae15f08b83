/*
 * Retrofit service with one call, a POST to ApiEndpoints.getOfflineFileInfoPath whose body
 * defaults to an empty map, so callers can omit it.
 */
package com.melvatra.dict.api

import app.api.ApiEndpoints
import com.dorraria.comm.bean.OfflineFileInfo
import com.dorraria.comm.httpclient.HttpResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface DictApiService {
    /** The offline files the server offers. */
    @POST(ApiEndpoints.getOfflineFileInfoPath)
    fun offlineFiles(@Body params: Map<String, String> = emptyMap()): Call<HttpResponse<List<OfflineFileInfo>>>
}
