/*
 * Adapts a Retrofit callback for HttpResponse bodies: a network failure, a null body or an
 * unsuccessful result goes to onException, and a successful result goes to onSuccess.
 * onRequestComplete runs before either handler in every path.
 */
package com.dorraria.comm.httpclient

import com.dorraria.comm.R
import com.dorraria.comm.util.CommUtils
import com.dorraria.comm.util.Logger
import com.dorraria.comm.util.toast.ToastUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class ResponseCallback<T : HttpResponse<*>> : Callback<T> {
    abstract fun onSuccess(result: T)
    override fun onFailure(call: Call<T>, throwable: Throwable) {
        Logger.debug(TAG, "onFailure() called with: call = $call, throwable = $throwable")
        // Users see a fixed network-error string; the throwable's message is only logged, and -1
        // marks a failure with no server code.
        val errorMsg = CommUtils.getString(R.string.error_network)
        Logger.debug(TAG, "url: ${call.request().url.toString()}, errorCode: -1, message: ${throwable.message}")
        onRequestComplete()
        onException(-1, errorMsg)
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val result = response.body()
        // Retrofit leaves the body null for non-2xx replies, so these count as server errors with
        // code -1.
        if (result == null) {
            onRequestComplete()
            onException(-1, CommUtils.getString(R.string.error_request_error_server))
            return
        }
        onRequestComplete()
        if (result.isSuccess()) {
            onSuccess(result)
        } else {
            Logger.error(TAG, "!!!Exception:url=${call.request()} response:${result}")
            onException(result.code, result.message)
        }
    }

    open fun onException(errCode: Int, msg: String) {
        Logger.debug(TAG, "onException() called with: msg = $msg, code: $errCode")
        ToastUtils.showToast(msg)
    }

    open fun onRequestComplete() {}

    companion object {
        private const val TAG = "ResponseCallback"
    }
}
