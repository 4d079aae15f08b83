/*
 * Declares the account endpoints as suspend Retrofit calls. Each is a POST whose path comes from
 * ApiEndpoints, except the two that take a @Url, where the caller supplies the address. Inputs go
 * as a string map in the request body, and each call returns the server's HttpResponse wrapper
 * around a typed payload, or SerialNothing when there is none.
 */
package com.melvatra.account.api

import com.melvatra.account.bean.AreaGroupInfo
import com.melvatra.account.bean.OperationBookBean
import com.melvatra.account.bean.VerifyCodeBean
import com.dorraria.comm.bean.UserInfo
import com.dorraria.comm.httpclient.HttpResponse
import com.dorraria.comm.httpclient.SerialNothing
import app.api.ApiEndpoints
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit service of the account calls (UserViewModel, AccountViewModel).
 */
interface UserApi {

    @POST(ApiEndpoints.passwordLoginPath)
    suspend fun loginPwd(@Body params: Map<String, String>): HttpResponse<UserInfo>

    @POST(ApiEndpoints.loginPassportPath)
    suspend fun loginVerifyCode(@Body params: Map<String, String>): HttpResponse<UserInfo>

    /**
     * One-key login: the carrier SDK's token.
     */
    @POST(ApiEndpoints.shanyanLoginPath)
    suspend fun loginToken(@Query("accessToken") token: String, @Body params: Map<String, String>): HttpResponse<UserInfo>

    /**
     * WeChat login: the auth code WeChat handed back.
     */
    @POST(ApiEndpoints.weChatLoginPath)
    suspend fun loginWeChat(@Body params: Map<String, String>): HttpResponse<UserInfo>

    /**
     * Sends a POST with no body and gets back the grouped area-code list that AreaCodeActivity
     * shows.
     */
    @POST(ApiEndpoints.getCountryCodePath)
    suspend fun requestAreaCode(): HttpResponse<List<AreaGroupInfo>>

    @POST(ApiEndpoints.updateUserInfoPath)
    suspend fun requestEditInfo(@Body params: Map<String, String>): HttpResponse<UserInfo>

    /**
     * Account cancellation, sent to the unsubscribe path. Like requestLogout below, it sends no
     * body and expects no payload.
     */
    @POST(ApiEndpoints.unsubscribePath)
    suspend fun requestLogoff(): HttpResponse<SerialNothing>

    @POST(ApiEndpoints.logoutPath)
    suspend fun requestLogout(): HttpResponse<SerialNothing>

    @POST
    suspend fun requestSetPwd(@Url url: String, @Body params: Map<String, String>): HttpResponse<UserInfo>

    @POST(ApiEndpoints.sendVerificationCodePath)
    suspend fun requestVerifyCode(@Body params: Map<String, String>): HttpResponse<VerifyCodeBean>

    /**
     * The same request and reply types as requestVerifyCode, but sent to an address the caller
     * chooses.
     */
    @POST
    suspend fun requestVerifyCodeTest(@Url url: String, @Body params: Map<String, String>): HttpResponse<VerifyCodeBean>

    /**
     * Fetches the title and page URL of the operation book for the parameters given.
     */
    @POST(ApiEndpoints.getNewWordInletConfigPath)
    suspend fun getOperationBook(@Body params: Map<String, String>): HttpResponse<OperationBookBean>
}
