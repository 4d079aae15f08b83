/*
 * Hosts the main web page with back navigation disabled. The title-bar style arguments given at
 * creation are ignored. Instead, on each resume the fragment asks the page, through JsBridge, for
 * its title style and applies the params it returns.
 */
package com.melvatra.main.feature.main

import com.melvatra.web.base.JsBridge
import com.melvatra.web.base.SchemeWebFragment
import com.dorraria.comm.util.Logger
import org.json.JSONObject

class MainWebFragment : SchemeWebFragment() {

    override fun allowBack(): Boolean = false

    /**
     * Intentionally empty, so the creation-time style values are dropped. The style comes only
     * from the page through requestTitleBarStyle.
     */
    override fun performInitialTitleBarStyle(
        statusBarVisible: String?,
        titleBarVisible: String?,
        progressBarVisible: String?,
        statusBarStyle: String?,
        statusBarColor: String?,
        allowBack: String?
    ) {
    }

    override fun onResume() {
        super.onResume()
        // Re-queried on every resume, so a page whose style changed while the fragment was hidden
        // is restyled when it returns.
        requestTitleBarStyle()
    }

    private fun requestTitleBarStyle() {
        val request = JSONObject()
        request.put("action", JsBridge.ACTION_TITLE_STYLE)
        JsBridge.invokeJsCallback(getWebView(), JsBridge.wrapInvokeJs(request.toString())) { json ->
            Logger.debug("setStatusBar() called with: json = $json")
            // Skips replies that are null, blank or the literal text null, which means the page
            // gave no style. Only the params member is applied. A reply that is not valid JSON is
            // logged, and the current style is left as it is.
            if (json != null && json.isNotBlank() && json != "null") {
                try {
                    val scheme = JSONObject(json)
                    applyTitleStyleJson(scheme.optString("params"))
                } catch (e: Exception) {
                    Logger.error("setStatusBar() JSONObject : e = $e")
                }
            }
        }
    }

}
