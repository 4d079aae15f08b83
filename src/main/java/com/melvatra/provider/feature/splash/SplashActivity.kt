/*
 * Shows a one-time consent dialog on the launcher screen, then asks the view model for the splash
 * config. It either shows the config's image for its number of seconds or goes straight to the
 * main page. Consent is a boolean under setting/usepriv: agreeing stores it and starts, and
 * refusing finishes the activity. start() observes the result of requestConfig, and gotoMain both
 * routes and finishes, so the splash leaves the back stack.
 */
package com.melvatra.provider.feature.splash

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.dorraria.comm.base.BaseActivity
import com.dorraria.comm.config.RouteNavigator
import com.dorraria.comm.image.ImageLoader
import com.dorraria.comm.util.KeyValueStore
import com.dorraria.comm.util.ThreadUtils
import com.melvatra.dict.R
import result.Result

/**
 * 启动页（LAUNCHER）：首次启动先征得隐私同意（setting/usepriv），再取启动配置、展示启动图 duration 秒，然后进入主页面；
 * 没有启动图或取配置失败时直接进入
 */
class SplashActivity : BaseActivity() {

    private val viewModel by lazy { ViewModelProvider(this)[SplashViewModel::class.java] }

    override fun getEventName() = "page_splash_enter"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        if (KeyValueStore.getBoolean("setting", "usepriv", false)) {
            start()
        } else {
            AlertDialog.Builder(this)
                .setTitle("用户协议与隐私政策")
                .setMessage("请阅读并同意《用户协议》与《隐私政策》后开始使用")
                .setCancelable(false)
                .setPositiveButton("同意") { _, _ ->
                    KeyValueStore.putBoolean("setting", "usepriv", true)
                    start()
                }
                .setNegativeButton("不同意") { _, _ -> finish() }
                .show()
        }
    }

    private fun start() {
        viewModel.requestConfig().observe(this) { result ->
            val config = (result as? Result.Success)?.data
            // A failed request, a null payload or an empty image all skip the splash.
            if (config == null || config.image.isEmpty()) {
                gotoMain()
                return@observe
            }
            ImageLoader.loadImageView(this, config.image, findViewById<ImageView>(R.id.splash_image))
            // duration is in seconds, so 3 becomes a 3000 ms delay. The isPageDestroyed check
            // stops a late post from routing after the page is gone, and a duration of 0 goes to
            // main on the next main-loop turn.
            ThreadUtils.mainHandler.postDelayed({ if (!isPageDestroyed()) gotoMain() }, config.duration * 1000L)
        }
    }

    private fun gotoMain() {
        RouteNavigator.gotoMainPage()
        finish()
    }
}
