package com.melvatra.provider.feature.splash

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.binding.FrameImageBinding
import com.dorraria.comm.base.BaseActivity
import com.dorraria.comm.config.RouteNavigator
import com.dorraria.comm.image.ImageLoader
import com.dorraria.comm.util.KeyValueStore
import result.Result

/**
 * 启动页（LAUNCHER）：首次启动先征得隐私同意（setting/usepriv），再取启动配置、展示启动图，然后进入主页面
 */
class SplashActivity : BaseActivity() {

    private lateinit var viewBinding: FrameImageBinding
    private val viewModel by lazy { ViewModelProvider(this)[SplashViewModel::class.java] }

    override fun getEventName() = "page_splash_enter"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = FrameImageBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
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
            val image = (result as? Result.Success)?.data?.image
            if (!image.isNullOrEmpty()) ImageLoader.loadImageView(this, image, viewBinding.image)
            RouteNavigator.gotoMainPage2()
            finish()
        }
    }
}
