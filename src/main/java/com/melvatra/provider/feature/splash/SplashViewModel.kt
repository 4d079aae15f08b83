/*
 * Fetches the splash configuration as LiveData on the IO dispatcher. The service is created once,
 * on first use, and reused. Each requestConfig call returns a new LiveData that calls getConfig
 * once it is observed and emits either Success or Error.
 */
package com.melvatra.provider.feature.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import api.SplashApi
import com.melvatra.provider.bean.SplashConfigInfo
import com.dorraria.comm.httpclient.HttpClient
import com.dorraria.comm.httpclient.bodyOrEmpty
import com.dorraria.comm.httpclient.isSuccess
import com.dorraria.comm.util.Logger
import kotlinx.coroutines.Dispatchers
import result.Result

class SplashViewModel : ViewModel() {

    private val apiLazy: Lazy<SplashApi> =
        lazy {
            HttpClient.getInstance().createService(SplashApi::class.java)
        }
    private val api: SplashApi
        get() = apiLazy.value

    fun requestConfig(): LiveData<Result<SplashConfigInfo>> = liveData(
        context = Dispatchers.IO
    ) {
        try {
            val response = api.getConfig()
            if (response.isSuccess()) {
                emit(Result.Success<SplashConfigInfo>(response.data))
            } else {
                // A failed response carries its code and body.
                emit(Result.Error(response.code, response.bodyOrEmpty()))
            }
        } catch (e: Exception) {
            Logger.error("request() called e: $e")
            // Any thrown exception becomes an Error with no code or body.
            emit(Result.Error())
        }
    }
}
