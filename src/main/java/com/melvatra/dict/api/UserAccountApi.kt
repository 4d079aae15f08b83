/*
 * Wraps two account endpoints as fire-and-forget requests that return nothing to the caller. Each
 * method creates the service from the shared HttpClient and enqueues the call, so results arrive
 * asynchronously in a ResponseCallback. A captcha check shows a toast on success. A user-info
 * fetch saves the returned profile in UserManager.
 */
package com.melvatra.dict.api

import app.api.ApiEndpoints
import com.dorraria.comm.bean.UserInfo
import com.dorraria.comm.httpclient.HttpClient
import com.dorraria.comm.httpclient.HttpResponse
import com.dorraria.comm.httpclient.ResponseCallback
import com.dorraria.comm.httpclient.SerialNothing
import com.dorraria.comm.util.toast.ToastUtils
import com.dorraria.comm.util.UserManager
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

object UserAccountApi {

    fun checkCaptcha(captchaId: String, validateCode: String) {
        // Both values go in the request body map; only success is handled here, so a failed check
        // shows no toast.
        val params = mutableMapOf<String, String>()
        params["captchaId"] = captchaId
        params["validateCode"] = validateCode
        HttpClient.getInstance().createService(AccountApi::class.java)
            .checkCaptcha(params)
            .enqueue(object : ResponseCallback<HttpResponse<SerialNothing>>() {
                override fun onSuccess(response: HttpResponse<SerialNothing>) {
                    ToastUtils.showToast("验证成功")
                }
            })
    }



    fun fetchUserInfo(){
        // Skips the request entirely when no user is logged in; otherwise it posts an empty body
        // map.
        if (!UserManager.getInstance().isLogin) return
        HttpClient.getInstance().createService(AccountApi::class.java).getUserInfo(mapOf())
            .enqueue(object : ResponseCallback<HttpResponse<UserInfo>>() {
                override fun onSuccess(response: HttpResponse<UserInfo>) {
                    // If data is null, the stored user info stays unchanged.
                    response.data?.also { userInfo ->
                        UserManager.getInstance().saveUserInfo(userInfo)
                    }
                }

                // Errors are ignored here, so the previously saved user info remains in place.
                override fun onException(code: Int, msg: String) {
                }
            })
    }


    // ========== Api接口定义 ==============
    interface AccountApi {

        /**
         * Both endpoints are POSTs whose path constants come from ApiEndpoints.
         */
        @POST(ApiEndpoints.getUserInfoPath)
        fun getUserInfo(@Body params: Map<String, String>): Call<HttpResponse<UserInfo>>

        @POST(ApiEndpoints.checkCaptchaPath)
        fun checkCaptcha(@Body params: Map<String, String>): Call<HttpResponse<SerialNothing>>

    }

}
