/*
 * Reads each response body as JSON without using up the stream the caller reads later. It takes
 * the top-level code and traceId from it, reports an error_response event carrying both bodies
 * whenever code is not 0 or can't be read, and signs the user out on code 2. The captcha helpers
 * show a dialog on the newest live activity from the main thread and send the entered code back
 * through UserAccountApi.
 */
package com.dorraria.comm.httpclient

import com.melvatra.dict.api.UserAccountApi
import com.dorraria.comm.base.BaseActivity
import com.dorraria.comm.config.Analytics
import com.dorraria.comm.config.RouteNavigator
import com.dorraria.comm.util.ClickUtils
import com.dorraria.comm.util.ImageCheckUtil
import com.dorraria.comm.util.Logger
import com.dorraria.comm.util.ThreadUtils
import com.dorraria.comm.util.UserManager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject
import java.nio.charset.StandardCharsets

/**
 * Logs every response's code and traceId, reports any response whose code is not 0, and clears
 * user info and opens the login page when code is 2. It returns the response unchanged.
 */
class DataInterceptor : Interceptor {
	companion object {
		private const val TAG = "DataInterceptor"

		/**
		 * Records image_verify_show, then sends each code the user enters to checkCaptcha together
		 * with the same captchaId.
		 */
		private fun showCaptcha(activity: BaseActivity, captchaId: String) {
			Analytics.addEvent("image_verify_show")
			ImageCheckUtil.showCaptcha(activity, captchaId) { checkCode ->
				Analytics.addEvent("image_verify_check")
				UserAccountApi.checkCaptcha(captchaId, checkCode)
			}
		}
	}

	private fun reportErrorResponse(request: Request, responseBodyStr: String?) {
		try {
			val url = request.url
			// Responses from the log-report endpoint itself never raise an error_response event.
			if (url.toString().contains("logCollect/logReport")) {
				return
			}
			val event = linkedMapOf<String, Any?>(
				"url" to url,
			)
			val body = Buffer()
			// A request without a body leaves the buffer empty, so request_body becomes an empty
			// string.
			request.body?.writeTo(body)
			val reqStr = body.readString(Charsets.UTF_8)
			event["request_body"] = reqStr
			event["response_body"] = responseBodyStr
			Logger.debug(
				TAG,
				"addResponseEvent() called with: url = " + url + ", req = " + reqStr + ", resp = " + responseBodyStr
			)
			Analytics.addEvent("error_response", event)
		} catch (e: Exception) {
			Logger.debug(TAG, "addResponseEvent() called with: e = $e")
		}
	}

	private fun gotoLoginPage() {
		Logger.debug(TAG, "gotoLoginPage() called")

		if (ClickUtils.isDoubleClick()) {
			return // 防抖动
		}
		UserManager.getInstance().clearUserInfo()
		RouteNavigator.gotoPath(RouteNavigator.loginRoute)
	}

	private fun showCaptchaDialog(captchaId: String) {
		// The newest activity is the last stack entry, and its reference may already be cleared,
		// in which case no dialog is shown.
		val currentActivities = BaseActivity.getActivityStack()
		if (currentActivities.size > 0) {
			val lastActivity: BaseActivity?
			currentActivities[currentActivities.size - 1]?.get().let {
				lastActivity = it
			}
			if (lastActivity != null) {
				if (!lastActivity.isDestroyed) {
					// Posted to the main handler because interceptors can run off the UI thread.
					ThreadUtils.mainHandler.post { showCaptcha(lastActivity, captchaId) }
				} else {
					Logger.debug(TAG, "showCaptchaDialog() activity destroy")
				}
			}
		}
	}

	override fun intercept(chain: Interceptor.Chain): Response {
		val request = chain.request()
		val response: Response = chain.proceed(request)
		var responseBodyStr: String? = null
		response.body?.let { responseBody ->
			var responseObj: JSONObject? = null
			try {
				val source = responseBody.source()
				// Buffers the whole body and then reads a clone, so the source's own buffer stays
				// unread for whoever consumes the response.
				source.request(java.lang.Long.MAX_VALUE)
				val buffer = source.buffer.clone()
				val responseStr =
					buffer.readString(charset = StandardCharsets.UTF_8)
				responseBodyStr = responseStr
				responseObj = JSONObject(responseStr)
			} catch (e: Exception) {
				e.printStackTrace()
			}
			try {
				// A missing code gives -1, and a body that failed to parse leaves code null; both
				// are reported. For example, {"code":2} is reported and then opens login, while
				// {"code":0} is only logged.
				val code = responseObj?.optInt("code", -1)
				val traceId = responseObj?.optString("traceId")
				Logger.info(TAG, "traceResp url = " + request.url + ", code = " + code + ", traceId = " + traceId)
				if (code == null || code != 0) reportErrorResponse(request, responseBodyStr)
				if (code == 2) {
					gotoLoginPage()
				}
			} catch (e: Exception) {
				Logger.debug(TAG, "response error = $e")
			}
		}
		return response
	}
}
