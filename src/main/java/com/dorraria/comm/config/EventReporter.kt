/*
 * Sends analytics events to the server. reportEvent wraps an id and its string parameters in an
 * EventUploadBean and posts it asynchronously to event/appEventReport through a Retrofit service,
 * which is built from HttpClient on first use and then reused. Replies are ignored and failures
 * are only logged.
 */
package com.dorraria.comm.config

import com.dorraria.comm.bean.EventUploadBean
import com.dorraria.comm.httpclient.HttpClient
import com.dorraria.comm.httpclient.HttpResponse
import com.dorraria.comm.httpclient.ResponseCallback
import com.dorraria.comm.httpclient.SerialNothing
import com.dorraria.comm.util.Logger
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

/**
 * 事件上报通用工具类。
 * 统一上报路由、参数，方便业务调用。
 */
object EventReporter {
    /**
     * Stays null until the first reportEvent call with a non-blank id creates it.
     */
    private var apiService: ReportApi? = null

    interface ReportApi {
        @POST("event/appEventReport")
        fun uploadEvent(@Body eventBean: EventUploadBean): Call<HttpResponse<SerialNothing>>
    }

    fun reportEvent(eventId: String?, params: Map<String, String>) {
        // Blank ids such as "  " are dropped before any service is created or request is sent.
        if (eventId == null || eventId.isBlank()) return
        
        val eventBean = EventUploadBean(eventId, params)
        // 单例缓存 API Service
        if (apiService == null) {
            apiService = HttpClient.getInstance().createService(ReportApi::class.java)
        }

        // enqueue is asynchronous, so reportEvent returns before the upload completes.
        apiService?.uploadEvent(eventBean)?.enqueue(object : ResponseCallback<HttpResponse<SerialNothing>>() {
            override fun onSuccess(`object`: HttpResponse<SerialNothing>) {
                // 上报不处理返回
            }

            override fun onException(code: Int, msg: String) {
                // 异常仅做日志记录
                Logger.error("onException() called with: msg = " + msg + ", code = " + code)
            }
        })
    }

    /**
     * Gives Java callers EventReporter.instance as a handle to this object.
     */
    @JvmField
    val instance: EventReporter = this

    fun addEvent(eventId: String) = Analytics.addEvent(eventId)
}
