/*
 * Serves requests whose result does not matter: success and exception are both dropped, with no
 * logging.
 */
package com.dorraria.comm.util

import com.dorraria.comm.httpclient.HttpResponse
import com.dorraria.comm.httpclient.ResponseCallback
import com.dorraria.comm.httpclient.SerialNothing

/**
 * 无操作的响应回调
 */
class NoOpResponseCallback : ResponseCallback<HttpResponse<SerialNothing>>() {
    override fun onSuccess(response: HttpResponse<SerialNothing>) {
        // 忽略
    }

    override fun onException(code: Int, msg: String) {
        // 忽略
    }
}
