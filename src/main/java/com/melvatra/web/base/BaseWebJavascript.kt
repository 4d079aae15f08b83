/*
 * Receives page messages on a WebView background thread, parses them and replays them on the main
 * thread through dispatch. dispatch first offers each action to an attached OnActionListener and
 * otherwise routes it to navigation, device, payment, storage or query helpers. Answers go back
 * through respond, which posts a wrapped invokeJs call to whichever SchemeWebView is attached at
 * that moment. Database and word lookups run on ThreadUtils.pool and respond from there. The
 * activity is held weakly, so actions that need it do nothing once it is gone. attachWebView and
 * attachListener may be called after construction, and must be called before the messages they are
 * meant to see.
 */
package com.melvatra.web.base

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.provider.Settings
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import com.dorraria.comm.bean.TargetInfo
import com.dorraria.comm.config.CacheKeys
import com.dorraria.comm.config.RouteNavigator
import com.dorraria.comm.extension.jsonParseObj
import com.dorraria.comm.feature.imageViewer.ImageViewerActivity
import com.dorraria.comm.permission.PermissionUtilEx
import com.dorraria.comm.util.AudioPlayer
import com.dorraria.comm.util.ChannelUtils
import com.dorraria.comm.util.DeviceIdProvider
import com.dorraria.comm.util.DeviceUtil
import com.dorraria.comm.util.KeyValueStore
import com.dorraria.comm.util.Logger
import com.dorraria.comm.util.MarketUtils
import com.dorraria.comm.util.NightModeHelper
import com.dorraria.comm.util.ResUtils
import com.dorraria.comm.util.ScreenUtil
import com.dorraria.comm.util.ThreadUtils
import com.dorraria.comm.util.UpdateUtil
import com.dorraria.comm.util.UserManager
import com.dorraria.pay.third.PayStateListener
import com.dorraria.pay.third.ThirdPay
import com.dorraria.pay.third.wx.WxConfig
import com.melvatra.database.bean.PreferencesInfo
import com.melvatra.database.bean.QuestionDeleteParamInfo
import com.melvatra.database.bean.QuestionFetchInfo
import com.melvatra.database.bean.QuestionRequestParamInfo
import com.melvatra.database.bean.QuestionTraceInfo
import com.melvatra.database.util.QuestionUtil
import com.melvatra.database.util.WebPreferencesUtil
import com.melvatra.database.util.WordUtil
import com.melvatra.web.bean.UserInfoBody
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import event.WebSyncEvent
import kotlinx.serialization.encodeToString
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * The object a page reaches as `window.bdf`: `bdf.postMessage(JSON.stringify({action, params}))`.
 * Each action (JsBridge.ACTION_*) is carried out on the main thread; an action that returns data
 * answers through `window.invokeJs({"action": <same action>, "params": <data>})`.
 * A message that is not JSON, or has no action, counts as JsBridge.ACTION_UNDEFINED and is ignored.
 */
class BaseWebJavascript(activity: Activity?, webView: SchemeWebView?) {

    companion object {
        private const val TAG = "BaseWebJavascript"
        /**
         * Request code handed to ThirdPay.startPay; onActivityResult only claims results that
         * carry this code.
         */
        const val REQUEST_CODE_PAY = 0x7701
    }

    /** Lets the hosting page take an action first (back handling, history). */
    interface OnActionListener {
        /** @return true when the action was handled */
        fun onAction(action: String, params: String): Boolean
    }

    /**
     * Held weakly so the bridge does not keep a finished activity alive; code reads it through the
     * activity getter each time.
     */
    private var activityRef = WeakReference(activity)
    /**
     * Replaced by attachWebView; the runnables posted by respond read this field when they run,
     * not when they are posted.
     */
    private var webView: SchemeWebView? = webView
    /**
     * Set by the hosting fragment (CommWebFragment attaches one in onStart) to intercept history
     * and back actions before the default routing.
     */
    private var listener: OnActionListener? = null
    /**
     * All dispatching and every answer to the page go through this main-looper handler, because
     * JavascriptInterface calls arrive off the main thread and WebView must be driven from it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun attachWebView(webView: SchemeWebView?) {
        this.webView = webView
    }

    fun attachListener(listener: OnActionListener?) {
        this.listener = listener
    }

    private val activity: Activity? get() = activityRef.get()

    /**
     * Falls back to the application context from ResUtils when the activity is gone, which is why
     * activities started through it add FLAG_ACTIVITY_NEW_TASK.
     */
    private val context: Context get() = activity ?: ResUtils.getContext()

    @JavascriptInterface
    fun postMessage(message: String?) {
        var action = JsBridge.ACTION_UNDEFINED
        var params = ""
        try {
            // A null message becomes an empty string, which JSONObject rejects, so action stays
            // undefined.
            val obj = JSONObject(message ?: "")
            action = obj.optString("action", JsBridge.ACTION_UNDEFINED)
            // optString turns a nested object into its JSON text:
            // {"action":A,"params":{"duration":500}} gives params the string {"duration":500},
            // which dispatch parses again.
            params = obj.optString("params")
        } catch (e: Exception) {
            Logger.error(TAG, "postMessage() bad message: $message, e = $e")
        }
        // Posted rather than run here because this method is called on a WebView background
        // thread.
        mainHandler.post { dispatch(action, params) }
    }

    fun dispatch(action: String, params: String) {
        Logger.debug(TAG, "dispatch() action = $action, params = $params")
        try {
            // A listener that returns true consumes the action, and the default routing below is
            // skipped.
            if (listener?.onAction(action, params) == true) return
            // Params that are blank or not a JSON object become an empty object, so the opt
            // lookups below fall back to their defaults. Handlers that need the raw text (question
            // query and delete, title style, shake-one) are given params unchanged.
            val p = try {
                if (params.isBlank()) JSONObject() else JSONObject(params)
            } catch (e: Exception) {
                JSONObject()
            }
            when (action) {
                JsBridge.ACTION_APP_STORE -> MarketUtils.gotoMarket()
                JsBridge.ACTION_APP_ENVIRONMENT -> respond(action, appEnvironment())
                JsBridge.ACTION_FEEDBACK -> RouteNavigator.gotoFeedbackPage()
                JsBridge.ACTION_HAO_PING ->
                    RouteNavigator.gotoDialogFragment(activity as? FragmentActivity, RouteNavigator.haoPingRoute)
                JsBridge.ACTION_LOCATION -> requestLocation()
                // An absent or blank tabType is passed as null rather than as an empty string;
                // scanQr treats uuid the same way.
                JsBridge.ACTION_MAIN_TAB -> RouteNavigator.gotoMainPage(0, p.optString("tabType").ifBlank { null })
                JsBridge.ACTION_OPEN_APP -> openApp(p)
                JsBridge.ACTION_OPEN_APPLET -> openApplet(p)
                JsBridge.ACTION_PAY -> payOrder(p)
                JsBridge.ACTION_PHOTO_VIEWER -> photoViewer(p)
                JsBridge.ACTION_PROFILE -> RouteNavigator.gotoProfilePage()
                // History steps are kept by the hosting page (its listener); nothing to do without one.
                JsBridge.ACTION_PUSH_STATE, JsBridge.ACTION_POP_STATE -> Unit
                JsBridge.ACTION_SCAN_QR -> RouteNavigator.gotoScanPage(p.optString("uuid").ifBlank { null })
                JsBridge.ACTION_SETTING -> RouteNavigator.gotoSettingPage()
                JsBridge.ACTION_SETTING_NET -> context.startActivity(
                    Intent(Settings.ACTION_WIRELESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
                // Duration is in milliseconds, 300 when absent; shake also checks the study
                // vibration switch.
                JsBridge.ACTION_SHAKE -> shake(p.optLong("duration", 300L))
                JsBridge.ACTION_SHAKE_ONE -> webView?.notifyShakeOne(params)
                // Answers with the stored study switches; each one defaults to on, and the voice
                // role defaults to american, when never set.
                JsBridge.ACTION_STUDY_SETTING -> respond(action, JSONObject().apply {
                    put("shake", KeyValueStore.getBoolean(CacheKeys.STUDY, CacheKeys.SWITCH_KEY, true))
                    put("voiceRole", KeyValueStore.getString(CacheKeys.STUDY, CacheKeys.SWITCH_AMCE_GL, "american"))
                    put("welcome", KeyValueStore.getBoolean(CacheKeys.STUDY, CacheKeys.SWITCH_WELCOME, true))
                    put("stem", KeyValueStore.getBoolean(CacheKeys.STUDY, CacheKeys.SWITCH_STEM, true))
                    put("word", KeyValueStore.getBoolean(CacheKeys.STUDY, CacheKeys.SWITCH_WORD, true))
                    put("answer", KeyValueStore.getBoolean(CacheKeys.STUDY, CacheKeys.SWITCH_ANSWER, true))
                })
                JsBridge.ACTION_TITLE_STYLE -> webView?.notifyTitleStyle(params)
                JsBridge.ACTION_USER_INFO -> sendUserInfo()
                JsBridge.ACTION_VERSION_UPDATE -> UpdateUtil.get().checkUpdate(true) { info ->
                    UpdateUtil.get().showUpdate(activity as? FragmentActivity, info)
                }
                JsBridge.ACTION_WEB_PREFERENCES -> webPreferences(p)
                JsBridge.ACTION_WEB_SHARE -> webShare(p)
                JsBridge.ACTION_WEB_LOADED -> webView?.notifyWebLoaded()
                JsBridge.ACTION_CLICK_BACK -> activity?.onBackPressed()
                JsBridge.ACTION_QUESTION_QUERY -> queryQuestions(params)
                JsBridge.ACTION_QUESTION_DELETE -> deleteQuestions(params)
                JsBridge.ACTION_AUDIO -> operateAudio(p)
                JsBridge.ACTION_QUERY_WORD -> queryWords(p)
                // Relays type and data as plain strings on the default EventBus; a nested object
                // in data arrives as its JSON text.
                JsBridge.ACTION_WEB_SYNC -> {
                    val type = p.optString("type")
                    val data = p.optString("data")
                    EventBus.getDefault().post(WebSyncEvent(type, data))
                }
                else -> Logger.warn("dispatch() unknown action: $action")
            }
        } catch (e: Exception) {
            // An exception from any handler is only logged, and the page gets no answer for that
            // action.
            Logger.error(TAG, "dispatch() action = $action, e = $e")
        }
    }

    /** Sends {"action": action, "params": data} to the page. */
    fun respond(action: String, data: Any?) {
        // A null answer becomes JSONObject.NULL, so the page sees params: null; respond(A,
        // JSONObject().put("count", 2)) sends {"action":A,"params":{"count":2}}.
        val json = JSONObject().apply {
            put("action", action)
            put("params", data ?: JSONObject.NULL)
        }.toString()
        // Posted to the main thread because respond is also called from pool threads and player
        // callbacks.
        mainHandler.post { JsBridge.invokeJs(webView, JsBridge.wrapInvokeJs(json)) }
    }

    /** The same facts the WebView's user agent carries. */
    private fun appEnvironment() = JSONObject().apply {
        put("appId", 25)
        put("version", DeviceUtil.getVersionCode(ResUtils.getContext()))
        put("targetVersion", TargetInfo.getTargetVersion().toString())
        put("model", DeviceUtil.getDeviceModel())
        put("os", DeviceUtil.getOsVersion())
        put("deviceId", DeviceIdProvider.getDeviceId())
        put("umid", DeviceIdProvider.getUmid())
        put("channel", ChannelUtils.getChannel())
        put("statusBarHeight", ScreenUtil.getStatusBarHeight())
        put("density", ScreenUtil.getDensity().toDouble())
        put("themeMode", NightModeHelper.themeMode)
    }

    /** Asks for the location permission first; denied, lastLocation answers {}. */
    private fun requestLocation() {
        PermissionUtilEx.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
            object : PermissionUtilEx.PermissionCallback() {
                // Both callbacks answer the page, so every request gets a reply; lastLocation
                // checks the permission again instead of relying on allGranted.
                override fun onGranted(permissions: List<String>, allGranted: Boolean) =
                    respond(JsBridge.ACTION_LOCATION, lastLocation())

                override fun onDenied(permissions: List<String>) = respond(JsBridge.ACTION_LOCATION, lastLocation())
            })
    }

    private fun lastLocation(): JSONObject {
        val result = JSONObject()
        val ctx = context
        if (ctx.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return result
        }
        val manager = ctx.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return result
        // Takes the newest cached fix across the enabled providers; providers without one are
        // dropped. A gps fix at time 100 and a network fix at time 250 yield the network one, and
        // no fix at all leaves the result empty.
        val location = manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        if (location != null) {
            result.put("latitude", location.latitude)
            result.put("longitude", location.longitude)
        }
        return result
    }

    private fun openApp(p: JSONObject) {
        val packageName = p.optString("packageName")
        // A blank or uninstalled package falls back to DeviceUtil.gotoUrl with the url; with
        // neither present, nothing happens.
        val launch = if (packageName.isBlank()) null else context.packageManager.getLaunchIntentForPackage(packageName)
        if (launch != null) {
            context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } else {
            val url = p.optString("url")
            if (url.isNotBlank()) DeviceUtil.gotoUrl(url)
        }
    }

    private fun openApplet(p: JSONObject) {
        // Builds a fresh WeChat API handle on each call and sends the launch request;
        // miniprogramType defaults to the release type.
        val api = WXAPIFactory.createWXAPI(context, WxConfig.APP_ID)
        val req = WXLaunchMiniProgram.Req()
        req.userName = p.optString("userName")
        req.path = p.optString("path")
        req.miniprogramType = p.optInt("miniprogramType", WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE)
        api.sendReq(req)
    }

    private fun payOrder(p: JSONObject) {
        // Without a live activity the payment is dropped and the page gets no answer.
        val act = activity ?: return
        // Only the exact string alipay selects Alipay; any other or missing value pays through
        // WeChat.
        val payType = if (p.optString("payType") == "alipay") ThirdPay.PayType.PAY_ALIPAY else ThirdPay.PayType.PAY_WEIXIN
        // price is read as a Double, 0 when absent, and narrowed to Float; the outcome reaches the
        // page later through onActivityResult.
        ThirdPay.startPay(act, p.optLong("purchaseId"), p.optDouble("price", 0.0).toFloat(), payType, REQUEST_CODE_PAY,
            object : PayStateListener {
                override fun showLoading() {}
                override fun hideLoading() {}
            })
    }

    /** The pay screens answer the activity that started them; it hands the result here. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Returns false for other request codes, so the caller can pass those results on
        // elsewhere.
        if (requestCode != REQUEST_CODE_PAY) return false
        // RESULT_OK maps to paid, RESULT_CANCELED to cancel and anything else to fail; code and
        // msg default to 0 and empty when the intent lacks them.
        val status = when (resultCode) {
            Activity.RESULT_OK -> "paid"
            Activity.RESULT_CANCELED -> "cancel"
            else -> "fail"
        }
        respond(JsBridge.ACTION_PAY, JSONObject().apply {
            put("status", status)
            put("code", data?.getIntExtra(ThirdPay.EXTRA_CODE, 0) ?: 0)
            put("msg", data?.getStringExtra(ThirdPay.EXTRA_MSG) ?: "")
        })
        return true
    }

    private fun photoViewer(p: JSONObject) {
        // A missing urls array counts as empty, and with no URLs the viewer is not opened; index
        // defaults to 0 and is passed as given.
        val urls = p.optJSONArray("urls") ?: JSONArray()
        val list = ArrayList<String>()
        for (i in 0 until urls.length()) list.add(urls.optString(i))
        if (list.isEmpty()) return
        ImageViewerActivity.start(context, list, p.optInt("index", 0), false)
    }

    private fun shake(duration: Long) {
        // The same study switch that STUDY_SETTING reports as shake gates vibration; when it is
        // off, the request is ignored.
        if (!KeyValueStore.getBoolean(CacheKeys.STUDY, CacheKeys.SWITCH_KEY, true)) return
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        @Suppress("DEPRECATION")
        vibrator.vibrate(duration)
    }

    private fun sendUserInfo() {
        // The message is the UserInfoBody serialization itself, holding the action and the current
        // user info, rather than the action/params envelope that respond builds.
        val body = UserInfoBody(JsBridge.ACTION_USER_INFO, userInfo = UserManager.getInstance().getUserInfo())
        val json = jsonParseObj.encodeToString(body)
        mainHandler.post { JsBridge.invokeJs(webView, JsBridge.wrapInvokeJs(json)) }
    }

    private fun webShare(p: JSONObject) {
        // Blank parts are dropped before joining: title A with url u gives A, a newline, then u,
        // and a url alone gives just u.
        val text = listOf(p.optString("title"), p.optString("url")).filter { it.isNotBlank() }.joinToString("\n")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(send, p.optString("title")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private fun webPreferences(p: JSONObject) {
        val key = p.optString("key")
        // Storage work runs on ThreadUtils.pool, and respond posts the answer back to the main
        // thread.
        ThreadUtils.pool.execute {
            try {
                val dao = WebPreferencesUtil.getDao()
                // With a value the key is stored (replacing an older value); either way the
                // stored value is answered.
                if (p.has("value")) {
                    dao?.insertOne(PreferencesInfo(key, p.optString("value"), p.optString("extra"), System.currentTimeMillis()))
                }
                respond(JsBridge.ACTION_WEB_PREFERENCES, JSONObject().apply {
                    put("key", key)
                    put("value", dao?.queryOne(key)?.keyValue ?: JSONObject.NULL)
                })
            } catch (e: Exception) {
                Logger.error(TAG, "webPreferences() e = $e")
            }
        }
    }

    private fun queryQuestions(params: String) {
        ThreadUtils.pool.execute {
            try {
                // The raw params text is decoded, not the parsed object; a malformed body throws,
                // is only logged, and leaves the page without a reply.
                val param = jsonParseObj.decodeFromString(QuestionRequestParamInfo.serializer(), params)
                QuestionUtil.processQuestionQuery(param, QuestionTraceInfo()) { info: QuestionFetchInfo? ->
                    val data = if (info == null) null else
                        JSONObject(jsonParseObj.encodeToString(QuestionFetchInfo.serializer(), info))
                    respond(JsBridge.ACTION_QUESTION_QUERY, data)
                }
            } catch (e: Exception) {
                Logger.error(TAG, "queryQuestions() e = $e")
            }
        }
    }

    private fun deleteQuestions(params: String) {
        ThreadUtils.pool.execute {
            try {
                val param = jsonParseObj.decodeFromString(QuestionDeleteParamInfo.serializer(), params)
                // The number the delete callback reports goes back as {"count": n}.
                QuestionUtil.processQuestionDelete(param, QuestionTraceInfo()) { count ->
                    respond(JsBridge.ACTION_QUESTION_DELETE, JSONObject().put("count", count))
                }
            } catch (e: Exception) {
                Logger.error(TAG, "deleteQuestions() e = $e")
            }
        }
    }

    private fun operateAudio(p: JSONObject) {
        // Any type other than pause or stop, including a missing one, means play.
        when (p.optString("type")) {
            "pause" -> AudioPlayer.pause()
            "stop" -> AudioPlayer.stop()
            else -> {
                val url = p.optString("url")
                // Without a url the play request is ignored and nothing is answered.
                if (url.isBlank()) return
                // speed defaults to 1.0. Every reply carries the url so the page can match it to
                // its clip: onFinish sends finish or error by its success flag, and onComplete
                // sends complete.
                AudioPlayer.playPathOrUrl(url, p.optDouble("speed", 1.0).toFloat(), object : AudioPlayer.OnFinishListener {
                    override fun onFinish(success: Boolean) {
                        respond(JsBridge.ACTION_AUDIO, JSONObject().put("url", url).put("state", if (success) "finish" else "error"))
                    }

                    override fun onComplete() {
                        respond(JsBridge.ACTION_AUDIO, JSONObject().put("url", url).put("state", "complete"))
                    }
                })
            }
        }
    }

    /** {"words": [english words]} looks the words up; {"definition": text} searches the short definitions. */
    private fun queryWords(p: JSONObject) {
        // words takes precedence: when the array is present, even empty, definition is ignored.
        val words = p.optJSONArray("words")
        val definition = p.optString("definition")
        ThreadUtils.pool.execute {
            try {
                val list = if (words != null) {
                    WordUtil.getInstance().queryWord((0 until words.length()).map { words.optString(it) })
                } else {
                    WordUtil.getInstance().queryWord(definition)
                }
                // The result list is serialized with the shared Json and parsed into a JSONArray,
                // so it goes out as an array rather than as a string.
                respond(JsBridge.ACTION_QUERY_WORD, JSONArray(jsonParseObj.encodeToString(list)))
            } catch (e: Exception) {
                Logger.error(TAG, "queryWords() e = $e")
            }
        }
    }
}
