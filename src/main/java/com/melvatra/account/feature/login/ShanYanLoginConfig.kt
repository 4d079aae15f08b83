/*
 * Sets up the ShanYan one-key login SDK, asks it for phone info and the carrier, and builds the
 * styling of its authorisation page. Every call goes through the shared OneKeyLoginManager
 * instance. The SDK context always comes from ResUtils, while the page views are built on the
 * given Activity. requestPhoneInfo reduces the SDK's result to a Boolean callback.
 * createLoginUiConfig builds the page's custom views and offsets, and it switches the wording and
 * the follow-up screen on whether a UserInfo is passed.
 */
package com.melvatra.account.feature.login

import android.app.Activity
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig
import com.melvatra.account.R
import com.dorraria.comm.bean.UserInfo
import com.dorraria.comm.config.Analytics
import com.dorraria.comm.extension.DensityExt
import com.dorraria.comm.util.Logger
import com.dorraria.comm.util.NightModeHelper
import com.dorraria.comm.util.ResUtils
import com.dorraria.comm.util.ScreenUtil

/**
 * 闪验配置
 */
object ShanYanLoginConfig {

    private const val TAG = "ShanYanConfig"

    // 获取token成功
    const val CODE_TOKEN_SUCCESS = 1000

    // 拉起授权页成功
    const val CODE_LAUNCH_SUCCESS = 1000

    /**
     * 检查闪验手机获取信息
     *
     * @param onListener 监听结果
     */
    fun requestPhoneInfo(onListener:(Boolean)->Unit) {
        // The SDK call is wrapped so that a thrown exception still answers the listener with
        // false, right away on the calling thread, rather than leaving the caller without a
        // result.
        try {
            OneKeyLoginManager.getInstance().getPhoneInfo { code, result ->
                Analytics.addEventParam(
                    "page_login_one_key_pre_phone",
                    "code",
                    code
                )
                Logger.info(
                    TAG,
                    "getPhoneInfoStatus() called with: code = $code, result = $result, " +
                            "thread${Thread.currentThread().name}"
                )
                // Only code 1022 counts as success. Any other code, including the 1000 used by the
                // token and launch constants, gives false.
                onListener(code == CODE_PHONE_SUCCESS)
            }
        } catch (e: Exception) {
            Logger.error(TAG, "getPhoneInfo() called e $e")
            onListener(false)
        }
    }

    // 请求成功返回
    private const val CODE_PHONE_SUCCESS = 1022

    /**
     * 获取运营商类型
     */
    fun getOperatorType() : String {
        // The app context comes from ResUtils, so this needs no Activity. The string is returned
        // exactly as the SDK gives it.
        val operatorInfo = OneKeyLoginManager.getInstance().getOperatorInfo(ResUtils.getContext())
        Logger.info(TAG, "getOperatorType() called operatorInfo: $operatorInfo")
        return operatorInfo
    }

    /**
     * SDK初始化
     */
    fun initShanYanSdk() {
        try {
            // The debug flag is set before init, so it is already in place when initialisation
            // runs.
            OneKeyLoginManager.getInstance().setDebug(false)
            // The init result is only logged and nothing is returned, so callers cannot tell from
            // here whether initialisation succeeded.
            OneKeyLoginManager.getInstance().init(ResUtils.getContext(), "YOUR_SHANYAN_APP_ID") { code, result ->
                Logger.info(
                    TAG,
                    "getInitStatus() called with: code = $code, result = $result"
                )

            }
        } catch (e: Exception) {
            Logger.error(TAG, "initShanYanSDK() called e $e")
        }
    }

    /**
     * 授权页布局设置
     */
    fun createLoginUiConfig(activity: Activity, userInfo: UserInfo? = null): ShanYanUIConfig? {
        // A non-null userInfo switches both the link and the button to binding wording. It is also
        // passed on to the verify-code screen when the link is tapped.
        val isMigrateLogin = userInfo != null
        try {
            val resources = activity.resources
            //授权页登录按钮图片
            val loginBtnImg: Drawable = resources.getDrawable(R.drawable.login_btn_bg)
            //授权页logo图片
            val logo: Drawable = resources.getDrawable(R.mipmap.login_logo)

            // The status-bar height is subtracted from the fixed vertical offsets below. For
            // example, a 24dp bar gives a login button offset of 410 - 24 = 386.
            val statusDpHeight = ScreenUtil.pxToDp(ScreenUtil.getStatusBarHeight())
            //授权页背景
            val viewBackGroundBg = ImageView(activity)
            // This full-size background is the last custom view added in the builder chain below.
            viewBackGroundBg.setBackgroundResource(R.color.login_page_bg)
            viewBackGroundBg.scaleType = ImageView.ScaleType.FIT_XY
            val lp = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            viewBackGroundBg.layoutParams = lp

            val viewBackGround = ImageView(activity)
            // A top band 450dp tall, pinned to the top of the parent and filling its width.
            viewBackGround.setBackgroundResource(R.drawable.login_top_bg)
            viewBackGround.scaleType = ImageView.ScaleType.FIT_XY
            val lp2 = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                ScreenUtil.dpToPxCurrent(450f)
            )
            lp2.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            viewBackGround.layoutParams = lp2

            // 授权页返回icon
            val viewBack = ImageView(activity)
            viewBack.setImageResource(R.mipmap.login_back)
            viewBack.scaleType = ImageView.ScaleType.FIT_XY
            val size = ScreenUtil.dpToPxCurrent(24f)
            val backLp = RelativeLayout.LayoutParams(size, size)

            val margin = ScreenUtil.dpToPxCurrent(10f)
            // Gives a 20dp left margin and a 10dp top margin, both derived from the single 10dp
            // margin value.
            backLp.setMargins(margin * 2, margin, 0, 0)
            backLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            viewBack.layoutParams = backLp

            // 切换登录方式
            val otherWayText = TextView(activity)
            otherWayText.text = if(isMigrateLogin) "绑定其他账号" else "登录其他账号"
            otherWayText.setTextColor(ResUtils.getColorFor(activity, R.color.login_text_color))
            otherWayText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            otherWayText.gravity = Gravity.CENTER
            val lp3 = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                DensityExt.dp(55).toInt()
            )
            // Adds the login button's 50dp height to its y offset, so the link lines up with the
            // bottom of the button. With a 24dp status bar this is 410 - 24 + 50 = 436dp.
            val otherWayTextH = ScreenUtil.dpToPxCurrent((410 - statusDpHeight + 50).toFloat())
            lp3.setMargins(0, otherWayTextH, 0, 0)
            lp3.addRule(RelativeLayout.CENTER_HORIZONTAL)
            otherWayText.layoutParams = lp3

            val width = ScreenUtil.getScreenWidth()
            val widthDp = ScreenUtil.pxToDp(width)
            // Takes 64dp off the screen width, which leaves 32dp on each side. A 360dp-wide screen
            // gives a 296dp button.
            val btnWidthDp = widthDp - 16 *4
            Logger.info(TAG, "getLoginUiConfig() called with: btnWidthDp = $btnWidthDp")
            val uiConfig : ShanYanUIConfig =
                ShanYanUIConfig.Builder()
                    .setStatusBarHidden(false) // 状态栏是否隐藏
                    .setStatusBarColor(ResUtils.getColorFor(activity, R.color.login_status_bar_color)) // 状态栏颜色
                    .setLightColor(NightModeHelper.isNightMode())
                    .setAuthNavHidden(true)
                    .setLogoImgPath(logo) // 授权页logo图片
                    .setLogoOffsetY(90) // 授权页logo图片y偏移
                    .setLogoWidth(96) // 授权页logo宽
                    .setLogoHeight(96) // 授权页logo高
                    .setNumFieldOffsetY(196) // 授权页号码栏y偏移
                    .setNumberColor(ResUtils.getColorFor(activity, R.color.login_text_color)) // 授权页号码颜色
                    .setNumberSize(24) // 授权页号码字体大小
                    .setSloganOffsetY(233) // 授权页品牌栏y偏移
                    .setSloganTextSize(12) // 授权页品牌栏字体大小
                    .setSloganTextColor(ResUtils.getColorFor(activity, R.color.login_slogan_color)) // 授权页品牌栏字体颜色

                    .setLogBtnOffsetY(410 - statusDpHeight) // 授权页登录按钮y偏移
                    .setLogBtnHeight(50) // 授权页登录按钮高
                    .setLogBtnWidth(btnWidthDp) // 授权页登录按钮宽
                    .setLogBtnTextBold(true) // 授权页登录按钮字体是否加粗
                    .setLogBtnImgPath(loginBtnImg) // 授权页登录按钮图片
                    .setPrivacyState(true) //隐私条款是否需要选中
                    .setCheckBoxHidden(true)
                    .setAppPrivacyColor(ResUtils.getColor(R.color.login_privacy_color), ResUtils.getColor(R.color.login_privacy_color)) // 隐私条款文字颜色和协议颜色
                    .apply{
                        // The button label follows the same migrate-or-login choice as the link
                        // text.
                        if(isMigrateLogin){
                            setLogBtnText("本机号码一键绑定")
                        } else{
                            setLogBtnText("本机号码一键登录")
                        }
                    }
                    .addCustomView(otherWayText, false,false){context,view->
                        Analytics.addEvent("page_login_one_other_click")
                        // Tapping the link records an analytics event and opens the verify-code
                        // screen with the same userInfo, which may be null for a plain login.
                        LoginVerifyCodeActivity.start(ResUtils.getContext(), userInfo)
                    }
                    .addCustomView(viewBack, true, false, null)
                    .addCustomView(viewBackGround, false, false, null)
                    .addCustomView(viewBackGroundBg, false, false, null)
                    .build()

            return uiConfig
        } catch (e: Exception) {
            // Any exception while loading resources or building views is logged and ends in a null
            // return, so callers must handle a missing config.
            Logger.error(TAG, "getLoginUiConfig() called with: e = $e")
        }
        return null
    }
}
