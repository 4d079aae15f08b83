/*
 * Runs the About screen. Each text entry in the bound layout sends its click through onClick to a
 * web page, the feedback page, the logoff screen or a hidden build-info toast, and most entries
 * also log an analytics event. The binding must be inflated in onCreate before the listeners
 * attach. Three quick taps on the version entry show the channel and logging settings.
 */
package com.melvatra.account.feature.about

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import binding.ActivityAboutBinding
import com.melvatra.account.R
import com.melvatra.account.feature.login.LogoffActivity
import com.dorraria.comm.base.BaseActivity
import com.dorraria.comm.config.Analytics
import com.dorraria.comm.config.AppConfig
import com.dorraria.comm.config.RouteNavigator
import com.dorraria.comm.util.ChannelUtils
import com.dorraria.comm.util.Logger
import com.dorraria.comm.util.toast.ToastUtils

class AboutActivity : BaseActivity(), View.OnClickListener {

    /**
     * Holds the uptimes of the last three version taps, oldest first. It starts as zeros, so the
     * toast needs three real taps unless uptime itself is under two seconds.
     */
    private val count = LongArray(3)

    private lateinit var viewBinding: ActivityAboutBinding

    companion object {
        private const val TAG = "AboutActivity"
    }

    /**
     * 初始化事件监听
     */
    private fun initClickListeners() {
        viewBinding.tvUserAgreement.setOnClickListener(this)
        viewBinding.tvPrivacyPolicy.setOnClickListener(this)
        viewBinding.tvChildPrivacy.setOnClickListener(this)
        viewBinding.tvLogoff.setOnClickListener(this)
        viewBinding.tvVersion.setOnClickListener(this)
        viewBinding.tvContactUs.setOnClickListener(this)
    }

    /**
     * 显示APP环境
     */
    private fun showAppEnvironment() {
        try {
            // Shifts the window left by one, which drops the oldest tap, and then stores the
            // newest tap in the last slot.
            System.arraycopy(count, 1, count, 0, count.size - 1)
            count[count.size - 1] = SystemClock.uptimeMillis()
            // Fires when the three taps span less than 2000 ms. For example, taps at 10000, 10800
            // and 11500 give 1500. A fourth tap at 12100 gives 1300, so the toast shows again.
            if (count[count.size - 1] - count[0] < 2000) {
                ToastUtils.showToast(
                    "CHANNEL        = " + ChannelUtils.getChannel() + " \n"
                            + "IS_DEBUG       = false \n"
                            + "IS_BUILD_DEBUG = false \n"
                            + "PRINT_LOG      = " + AppConfig.PRINT_LOG + " \n"
                            + "SAVE_LOG       = " + AppConfig.SAVE_LOG + " \n"
                            + "UPLOAD_LOG     = " + AppConfig.UPLOAD_LOG + " \n"
                            + "API_MODE       = 1"
                )
            }
        } catch (e: Exception) {
            Logger.error("showAppEnvironment() called e: $e")
        }
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch and does nothing.
        when (v?.id) {
            R.id.tv_version -> showAppEnvironment()

            R.id.tv_user_agreement -> {
                RouteNavigator.gotoWebPage(this, "https://app.example/user-agreement.html")
                Analytics.addEvent("page_about_protocol_user_click")
            }

            R.id.tv_privacy_policy -> {
                RouteNavigator.gotoWebPage(this, "https://app.example/privacy.html")
                Analytics.addEvent("page_about_protocol_private_click")
            }

            R.id.tv_child_privacy -> {
                RouteNavigator.gotoWebPage(this, "https://app.example/child.html")
                Analytics.addEvent("page_about_protocol_child_click")
            }

            R.id.tv_contact_us -> RouteNavigator.gotoFeedbackPage()

            R.id.tv_logoff -> {
                startActivity(Intent(this, LogoffActivity::class.java))
                Analytics.addEvent("page_about_login_off_click")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is assigned before initClickListeners runs, because reading the lateinit
        // field earlier would throw.
        viewBinding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        initClickListeners()
    }

    override fun getLogTag(): String {
        return TAG
    }

    override fun getEventName(): String = "page_about_enter"
}
