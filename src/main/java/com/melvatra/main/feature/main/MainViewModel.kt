/*
 * Turns the three MainApi calls into LiveData streams. Each stream runs its request on the IO
 * dispatcher once it is observed. A response that passes isSuccess becomes Success carrying its
 * data. Any other response becomes Error with the response code and its body. A thrown exception
 * is logged and becomes a bare Error, so observers always receive exactly one result per stream.
 */
package com.melvatra.main.feature.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.melvatra.main.bean.HomeAdBean
import com.melvatra.main.bean.TabInfo
import com.dorraria.comm.base.CommConfig
import com.dorraria.comm.httpclient.HttpClient
import com.dorraria.comm.httpclient.bodyOrEmpty
import com.dorraria.comm.httpclient.isSuccess
import com.dorraria.comm.util.Logger
import kotlinx.coroutines.Dispatchers
import result.Result
import result.Result.Error
import result.Result.Success

class MainViewModel : ViewModel() {

    /**
     * Lazy creation defers building the Retrofit service until the first request runs, off the
     * main thread, rather than at ViewModel construction.
     */
    private val api: MainApi by lazy {
        HttpClient.getInstance().createService(MainApi::class.java)
    }

    /**
     * Every call returns a new LiveData, so calling it twice issues two separate requests. The
     * block starts only when the LiveData gains an active observer.
     */
    fun requestConfig(): LiveData<Result<CommConfig>> = liveData(Dispatchers.IO) {
        try {
            val response = api.requestCommonConfig()
            if (response.isSuccess) {
                emit(Success(response.data))
            } else emit(Error(response.code, response.bodyOrEmpty()))
        } catch (e: Exception) {
            Logger.error("request() called e: $e")
            emit(Error())
        }
    }

    fun requestTabDynamic(): LiveData<Result<List<TabInfo>>> = liveData(Dispatchers.IO) {
        try {
            val response = api.requestAppDynamicTab()
            if (response.isSuccess) {
                emit(Success(response.data))
            } else emit(Error(response.code, response.bodyOrEmpty()))
        } catch (e: Exception) {
            Logger.error("request() called e: $e")
            emit(Error())
        }
    }

    fun requestAdWindow(): LiveData<Result<HomeAdBean>> = liveData(Dispatchers.IO) {
        try {
            // No parameters are needed, so an empty map is sent as the body.
            val response = api.requestPopUpComment(emptyMap())
            if (response.isSuccess) {
                emit(Success(response.data))
            } else emit(Error(response.code, response.bodyOrEmpty()))
        } catch (e: Exception) {
            Logger.error("request() called e: $e")
            emit(Error())
        }
    }
}
