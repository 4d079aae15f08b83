package com.melvatra.account.feature.login

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import account.binding.PhoneFormBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.melvatra.account.api.UserViewModel
import com.dorraria.comm.base.BaseActivity
import com.dorraria.comm.bean.UserInfo
import com.dorraria.comm.config.AppConfig
import com.dorraria.comm.util.UserManager
import com.dorraria.comm.util.toast.ToastUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import event.AuthEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import result.Result

/**
 * Login entry: one-key login when the carrier offers it, otherwise SMS-code login on top of this
 * page, which itself offers password login and WeChat login (a WeChat account without a phone binds one).
 */
@Route(path = "/account/login")
class LoginActivity : BaseActivity() {

    private lateinit var viewBinding: PhoneFormBinding
    private val viewModel: UserViewModel by lazy {
        ViewModelProvider(this)[UserViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recommendId = intent.getStringExtra(EXTRA_RECOMMEND_ID) ?: recommendId
        viewBinding = PhoneFormBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        viewBinding.titleText.text = "密码登录"
        viewBinding.phoneInput.hint = "请输入手机号"
        viewBinding.secondInput.hint = "请输入密码"
        viewBinding.clearIcon.setOnClickListener { viewBinding.phoneInput.setText("") }
        viewBinding.subtitleText.text = "登录"
        viewBinding.subtitleText.setOnClickListener { loginPwd() }
        viewBinding.hintText.text = "验证码登录"
        viewBinding.hintText.setOnClickListener { LoginVerifyCodeActivity.start(this, null) }
        viewBinding.actionIcon.setOnClickListener { loginWeChat() }
        EventBus.getDefault().register(this)

        ShanYanLoginConfig.requestPhoneInfo { available ->
            runOnUiThread {
                if (isPageDestroyed()) return@runOnUiThread
                if (available) openOneKeyLogin(null) else LoginVerifyCodeActivity.start(this, null)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /** WeChat's answer to [loginWeChat] (through WXEntryActivity); a cancelled auth has no code. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuthEvent(event: AuthEvent) {
        val code = event.code ?: return
        viewModel.loginWeChat(code).observe(this) { result ->
            val info = (result as? Result.Success)?.data
            // A WeChat account with no phone yet binds one by SMS first.
            if (info != null && info.phoneNum.isEmpty()) LoginVerifyCodeActivity.start(this, info) else onLoginResult(result)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // SMS login on top of this page has logged the user in.
        if (UserManager.getInstance().isLogin()) finish()
    }

    private fun loginPwd() {
        val phone = viewBinding.phoneInput.text.toString().replace(" ", "")
        val pwd = viewBinding.secondInput.text.toString()
        if (phone.isEmpty() || pwd.isEmpty()) {
            ToastUtils.showToast("请输入手机号和密码")
            return
        }
        viewModel.loginPwd(phone, pwd).observe(this) { onLoginResult(it) }
    }

    /** The carrier's auth page; its token logs in, and any failure falls back to SMS login. */
    private fun openOneKeyLogin(userInfo: UserInfo?) {
        val manager = OneKeyLoginManager.getInstance()
        manager.setAuthThemeConfig(ShanYanLoginConfig.createLoginUiConfig(this, userInfo))
        manager.openLoginAuth(false, { code, _ ->
            if (code != ShanYanLoginConfig.CODE_LAUNCH_SUCCESS) LoginVerifyCodeActivity.start(this, userInfo)
        }) { code, result ->
            if (code == ShanYanLoginConfig.CODE_TOKEN_SUCCESS) {
                val token = JSONObject(result).optString("token")
                runOnUiThread {
                    viewModel.loginToken(token).observe(this) {
                        manager.finishAuthActivity()
                        onLoginResult(it)
                    }
                }
            }
        }
    }

    /** WeChat authorisation needs the WeChat app; without it the user is told so. */
    private fun loginWeChat() {
        val api = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID)
        if (!api.isWXAppInstalled) {
            ToastUtils.showToast("请先安装微信")
            return
        }
        api.sendReq(SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "login"
        })
    }

    private fun onLoginResult(result: Result<UserInfo>) {
        when (result) {
            is Result.Success -> {
                UserManager.getInstance().saveUserInfo(result.data)
                ToastUtils.showToast("登录成功")
                finish()
            }
            is Result.Error -> ToastUtils.showToast(result.message)
        }
    }

    companion object {
        const val EXTRA_RECOMMEND_ID = "recommendId"

        /** Id of the user who recommended the app, sent along with SMS login; empty when none. */
        private var recommendId = ""

        @JvmStatic
        fun getRecommendId(): String = recommendId
    }
}
