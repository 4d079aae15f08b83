/*
 * Runs a two-step SMS-code login in one activity by swapping its content view. showPhoneStep shows
 * the phone layout, and requestCode asks the view model to send a code. On success, showCodeStep
 * replaces the layout, and login submits the phone, code, area code and the optional UserInfo from
 * the intent. The fields areaCode and phone outlive each swap, so going back refills the phone box
 * and keeps a picked area code. A successful login stores the returned user, sets RESULT_OK and
 * finishes.
 */
package com.melvatra.account.feature.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import account.binding.CodeInputBinding
import account.binding.PhoneLoginBinding
import com.melvatra.account.api.UserViewModel
import com.dorraria.comm.base.BaseActivity
import com.dorraria.comm.bean.UserInfo
import com.dorraria.comm.util.UserManager
import com.dorraria.comm.util.toast.ToastUtils
import result.Result

/**
 * SMS-code login, or binding a phone to a WeChat account when a WeChat [UserInfo] is given: first
 * the phone number (with its area code) to send the code to, then the code itself.
 */
class LoginVerifyCodeActivity : BaseActivity() {

    /**
     * Lazy, so the provider is built on first use, after the activity exists; it returns one view
     * model per activity, shared by both steps.
     */
    private val viewModel: UserViewModel by lazy {
        ViewModelProvider(this)[UserViewModel::class.java]
    }
    /**
     * Assigned by showPhoneStep, which onCreate calls before any listener or onActivityResult can
     * run.
     */
    private lateinit var phoneBinding: PhoneLoginBinding
    /**
     * Null means plain login; non-null changes both titles and is forwarded to loginVerifyCode.
     */
    private var userInfo: UserInfo? = null
    /**
     * Used until the area-code picker returns another one; shown with a "+" prefix, e.g. "+86".
     */
    private var areaCode = "86"
    /**
     * Set when a code is requested and reused by the code-step title, by login, and by
     * showPhoneStep to refill the box after going back.
     */
    private var phone = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when start was given a null user or the extra is absent, which selects plain login.
        userInfo = intent.getParcelableExtra(EXTRA_USER)
        showPhoneStep()
    }

    private fun showPhoneStep() {
        // Each call inflates a fresh layout, so every listener is set again here.
        phoneBinding = PhoneLoginBinding.inflate(layoutInflater)
        setContentView(phoneBinding.root)
        phoneBinding.titleText.text = if (userInfo != null) "绑定手机号" else "手机号登录"
        phoneBinding.subtitleText.text = "+$areaCode"
        phoneBinding.subtitleText.setOnClickListener {
            startActivityForResult(Intent(this, AreaCodeActivity::class.java), REQUEST_AREA_CODE)
        }
        phoneBinding.phoneInput.setText(phone)
        phoneBinding.phoneInput.hint = "请输入手机号"
        phoneBinding.clearButton.setOnClickListener { phoneBinding.phoneInput.setText("") }
        phoneBinding.actionText.text = "获取验证码"
        phoneBinding.actionText.setOnClickListener { requestCode() }
    }

    private fun requestCode() {
        // Spaces are stripped, so "138 0000 0000" is sent as "13800000000"; only an empty result
        // is rejected before the request.
        phone = phoneBinding.phoneInput.text.toString().replace(" ", "")
        if (phone.isEmpty()) {
            ToastUtils.showToast("请输入手机号")
            return
        }
        // Each tap observes a new result with this activity as lifecycle owner; success moves to
        // the code step, and an error shows the server message.
        viewModel.requestVerifyCode(phone, areaCode).observe(this) { result ->
            when (result) {
                is Result.Success -> showCodeStep()
                is Result.Error -> ToastUtils.showToast(result.message)
            }
        }
    }

    private fun showCodeStep() {
        // The back icon calls showPhoneStep, which rebuilds the phone layout from the saved
        // fields.
        val binding = CodeInputBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleText.text = "验证码已发送至 +$areaCode $phone"
        binding.textInput.hint = "请输入验证码"
        binding.iconImage.setOnClickListener { showPhoneStep() }
        binding.clearButton.setOnClickListener { binding.textInput.setText("") }
        binding.actionText.text = if (userInfo != null) "绑定" else "登录"
        binding.actionText.setOnClickListener { login(binding.textInput.text.toString().trim()) }
    }

    private fun login(smsCode: String) {
        if (smsCode.isEmpty()) {
            ToastUtils.showToast("请输入验证码")
            return
        }
        // Sends the phone captured in requestCode with the current areaCode.
        viewModel.loginVerifyCode(phone, smsCode, areaCode, userInfo).observe(this) { result ->
            when (result) {
                is Result.Success -> {
                    // The user is saved before finish, so a caller reacting to RESULT_OK already
                    // finds the new user in UserManager.
                    UserManager.getInstance().saveUserInfo(result.data)
                    ToastUtils.showToast("登录成功")
                    setResult(RESULT_OK)
                    finish()
                }
                is Result.Error -> ToastUtils.showToast(result.message)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves areaCode unchanged.
        if (requestCode == REQUEST_AREA_CODE && resultCode == RESULT_OK) {
            // A result without the extra keeps the previous code.
            areaCode = data?.getStringExtra(AreaCodeActivity.EXTRA_CODE) ?: areaCode
            phoneBinding.subtitleText.text = "+$areaCode"
        }
    }

    companion object {
        private const val EXTRA_USER = "user_info"
        private const val REQUEST_AREA_CODE = 1

        /** Opens SMS login; with a WeChat [userInfo] the phone is bound to that account. */
        @JvmStatic
        fun start(context: Context, userInfo: UserInfo?) {
            val intent = Intent(context, LoginVerifyCodeActivity::class.java).putExtra(EXTRA_USER, userInfo)
            // A context that is not an activity cannot start one without FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
