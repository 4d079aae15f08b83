/*
 * Reduces an update-info response to one nullable result. The callback gets the UpdateInfo only
 * when data is present and isValid is true. It gets null on an exception, on missing data or on
 * invalid info.
 */
package com.dorraria.comm.util

import com.dorraria.comm.bean.UpdateInfo
import com.dorraria.comm.httpclient.HttpResponse
import com.dorraria.comm.httpclient.ResponseCallback

/**
 * 更新信息响应回调
 */
class UpdateInfoResponseCallback(private val callback: (UpdateInfo?) -> Unit) :
    ResponseCallback<HttpResponse<UpdateInfo>>() {

    override fun onException(code: Int, msg: String) {
        Logger.error("onException() called with: code = $code, msg = $msg")
        callback(null)
    }

    override fun onSuccess(response: HttpResponse<UpdateInfo>) {
        val info = response.data
        if (info != null && info.isValid) {
            callback(info)
        } else {
            callback(null)
        }
    }
}
