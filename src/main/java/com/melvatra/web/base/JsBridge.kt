/*
 * Turns native events into calls to the page's JavaScript. getWebSync and notifyUserInfoChanged
 * serialize a body with jsonParseObj. wrapInvokeJs wraps that JSON in a window.invokeJs(...) call.
 * invokeJs or invokeJsCallback then evaluate the call in a SchemeWebView, and the call only runs
 * if the target function exists on the page. Exceptions at each step are logged, not thrown.
 */
package com.melvatra.web.base

import android.webkit.ValueCallback
import com.melvatra.web.bean.DataStringInfo
import com.melvatra.web.bean.StringBody
import com.melvatra.web.bean.UserInfoBody
import com.dorraria.comm.extension.jsonParseObj
import com.dorraria.comm.util.Logger
import com.dorraria.comm.util.UserManager
import event.WebSyncEvent
import kotlinx.serialization.encodeToString

object JsBridge {
    /**
     * Action names fill the first field of the serialized bodies; inside this object, only
     * ACTION_WEB_SYNC and ACTION_USER_CHANGED are used.
     */
    const val ACTION_APP_STORE = "openAppStore"
    const val ACTION_APP_ENVIRONMENT = "getAppEnvironment"
    const val ACTION_FEEDBACK = "openFeedback"
    const val ACTION_HAO_PING = "openEvaluationScoring"
    const val ACTION_LOCATION = "getLocation"
    const val ACTION_MAIN_TAB = "selectTab"
    const val ACTION_OPEN_APP = "openApp"
    const val ACTION_OPEN_APPLET = "openApplet"
    const val ACTION_PAY = "payOrder"
    const val ACTION_PHOTO_VIEWER = "photoViewer"
    const val ACTION_PROFILE = "openUserProfile"
    const val ACTION_PUSH_STATE = "pushState"
    const val ACTION_POP_STATE = "popState"
    const val ACTION_SCAN_QR = "openScanQr"
    const val ACTION_SETTING = "openSetting"
    const val ACTION_SETTING_NET = "openNetSetting"
    const val ACTION_SHAKE = "shake"
    const val ACTION_SHAKE_ONE = "shakeOne"
    const val ACTION_STUDY_SETTING = "getStudySetting"
    const val ACTION_TITLE_STYLE = "titleBarStyle"
    const val ACTION_UNDEFINED = "undefined"
    const val ACTION_USER_CHANGED = "userInfoChanged"
    const val ACTION_USER_INFO = "getUserInfo"
    const val ACTION_VERSION_UPDATE = "versionUpdate"
    const val ACTION_VISIBLE_CHANGED = "pageVisibleChanged"
    const val ACTION_WEB_PREFERENCES = "webPreferences"
    const val ACTION_WEB_SHARE = "webShare"
    const val ACTION_WEB_SYNC = "webSync"
    const val ACTION_WEB_LOADED = "loaded"
    const val ACTION_THEME_CHANGED = "themeModeChanged"
    const val ACTION_CLICK_BACK = "clickBack"

    const val ACTION_QUESTION_QUERY = "queryQuestions"
    const val ACTION_QUESTION_DELETE = "deleteQuestions"

    const val ACTION_AUDIO = "operateAudio" // 操作音频
    const val ACTION_QUERY_WORD = "queryWords" // 单词学习


    /**
     * Receives the evaluation result of invokeJs scripts, which is only logged.
     */
    private fun logJsResponse(response: String) {
        Logger.info("invokeJs() response: string = $response")
    }

    /**
     * The argument is inserted verbatim, so a JSON object string becomes the single argument and
     * null becomes the literal null.
     */
    fun wrapInvokeJs(js: String?) = "window.invokeJs($js)"

    fun getWebSync(entity: WebSyncEvent): String {
        val bean = StringBody(ACTION_WEB_SYNC, entity.type, DataStringInfo(entity.data))
        val json = jsonParseObj
        var jsonStr: String? = null
        try {
            jsonStr = json.encodeToString(bean)
        } catch (e: Exception) {
            Logger.error("Json.encode e: $e")
            e.printStackTrace()
        }
        // Only builds the script text; a caller must still pass it to invokeJs to run it.
        return wrapInvokeJs(jsonStr).also {
            Logger.info("getWebSync() called with: js = $it")
        }
    }

    fun invokeJs(webView: SchemeWebView?, js: String?) {
        try {
            // A null view or a blank script returns without logging.
            if (webView == null || js.isNullOrBlank()) return
            // Everything before the first '(' is taken as the function path. For example,
            // window.invokeJs({"a":1}) yields javascript:window.invokeJs &&
            // window.invokeJs({"a":1}). A script with no '(' makes indexOf return -1, so substring
            // throws and the catch below only logs it.
            val functionName = js.substring(0, js.indexOf("("))
            // 先判断是否存在改 JS 方法
            // && 逻辑表示后一部分为左，若常量为 false，则不执行后一条语句。
            val jsData = "javascript:$functionName && $js"
            val length = jsData.length
            // The 2048-character threshold only picks the log level; the script is evaluated
            // either way.
            if (length > 2048) {
                Logger.warn("invokeJs() too large, length = $length")
            } else {
                Logger.info("invokeJs() called with: jsData = $jsData")
            }
            // The result goes to logJsResponse, so nothing is returned to the caller.
            webView.evaluateJavascript(jsData, ::logJsResponse)
        } catch (e: Exception) {
            Logger.error("invokeJs() called with: e = $e, js = $js")
        }
    }

    /** 调用 bridge 方法并获取 JS-DOM 返回的数据 */
    fun invokeJsCallback(webView: SchemeWebView?, js: String?, callback: ValueCallback<String>) {
        try {
            if (webView == null || js.isNullOrBlank()) return
            // Function path extraction and the no-'(' case behave as in invokeJs.
            val functionName = js.substring(0, js.indexOf("("))
            // 先判断是否存在改 JS 方法
            // && 逻辑表示后一部分为左，若常量为 false，则不执行后一条语句。
            val jsData = "javascript:$functionName && $js"
            Logger.info("invokeJsCallback() called with: jsData = $jsData")
            // The callback receives whatever the page returns; unlike invokeJs, no size warning
            // is logged.
            webView.evaluateJavascript(jsData, callback)
        } catch (e: Exception) {
            Logger.error("invokeJsCallback() called with: e = $e, js = $js, callback = $callback")
        }
    }

    fun notifyUserInfoChanged(webView: SchemeWebView?) {
        try {
            UserInfoBody(
                ACTION_USER_CHANGED,
                userInfo = UserManager.getInstance().getUserInfo()
            ).let {
                val json = jsonParseObj
                var jsonStr: String? = null
                // Encoding failure is handled as in getWebSync, so the page then receives
                // window.invokeJs(null); the outer catch covers errors from reading user info.
                try {
                    jsonStr = json.encodeToString(it)
                } catch (e: Exception) {
                    Logger.error("Json.encode e: $e")
                    e.printStackTrace()
                }
                // Goes through invokeJs, so a null webView is a silent no-op.
                invokeJs(webView, wrapInvokeJs(jsonStr))
            }
        } catch (e: Exception) {
            Logger.error("notifyUserInfoChanged() called with: e = $e")
        }
    }
}
