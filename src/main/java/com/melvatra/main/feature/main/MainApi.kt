/*
 * Declares the POST endpoints used by the main screen, with each path taken from ApiEndpoints and
 * each reply wrapped in HttpResponse. MainViewModel builds this interface through HttpClient and
 * calls it from coroutines.
 */
package com.melvatra.main.feature.main

import app.api.ApiEndpoints
import com.melvatra.main.bean.HomeAdBean
import com.melvatra.main.bean.TabInfo
import com.dorraria.comm.base.CommConfig
import com.dorraria.comm.httpclient.HttpResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface MainApi {

    @POST(ApiEndpoints.commonConfigPath)
    suspend fun requestCommonConfig(): HttpResponse<CommConfig>

    /**
     * 请求后台动态配置的 tabBar
     */
    @POST(ApiEndpoints.appDynamicTabPath)
    suspend fun requestAppDynamicTab(): HttpResponse<List<TabInfo>>

    /**
     * The map is sent as the request body. MainViewModel passes an empty map.
     */
    @POST(ApiEndpoints.popUpCommentPath)
    suspend fun requestPopUpComment(
        @Body params: Map<String, String>
    ): HttpResponse<HomeAdBean>

}
