/*
 * Runs an optional action when a request succeeds and ignores failures. With a null callback,
 * success is a no-op too.
 */
package com.dorraria.comm.util

import com.dorraria.comm.httpclient.HttpResponse
import com.dorraria.comm.httpclient.ResponseCallback
import com.dorraria.comm.httpclient.SerialNothing

/**
 * 通用的运行回调响应
 */
class RunnableResponseCallback(private val callback: (() -> Unit)?) : ResponseCallback<HttpResponse<SerialNothing>>() {
    override fun onSuccess(response: HttpResponse<SerialNothing>) {
        callback?.invoke()
    }

    override fun onException(code: Int, msg: String) {
        // 忽略
    }
}
