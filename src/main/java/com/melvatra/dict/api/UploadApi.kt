/*
 * Each call sends a single multipart file part by POST. upload goes to common/upload and returns
 * an UploadBean; uploadLog goes to ApiEndpoints.logReportPath with a SerialNothing reply.
 */
package com.melvatra.dict.api

import app.api.ApiEndpoints
import com.dorraria.comm.bean.UploadBean
import com.dorraria.comm.httpclient.HttpResponse
import com.dorraria.comm.httpclient.SerialNothing
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/** File uploads: pictures (reply: where the file is served) and log files. */
interface UploadApi {
    @Multipart
    @POST("common/upload")
    fun upload(@Part file: MultipartBody.Part): Call<HttpResponse<UploadBean>>

    @Multipart
    @POST(ApiEndpoints.logReportPath)
    fun uploadLog(@Part file: MultipartBody.Part): Call<HttpResponse<SerialNothing>>
}
