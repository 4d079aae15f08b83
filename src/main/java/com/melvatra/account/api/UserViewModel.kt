/*
 * Wraps each account request of UserApi (password, SMS, token and WeChat login, area codes,
 * profile edits, logoff, logout, password reset and verification codes) in a LiveData that runs
 * the call on Dispatchers.IO. Each public method builds a string map of form fields, calls the
 * lazily created service and emits exactly one Result. Result.Success carries response.data when
 * response.isSuccess holds. Otherwise Result.Error carries response.code and bodyOrEmpty(). Any
 * thrown exception is logged and becomes Result.Error() with no arguments. The two methods ending
 * in Test build a full URL from getBaseUrl instead of relying on the service's fixed endpoints.
 */
package com.melvatra.account.api

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.api.ApiEndpoints
import com.melvatra.account.bean.AreaGroupInfo
import com.melvatra.account.bean.VerifyCodeBean
import com.melvatra.account.feature.login.LoginActivity
import com.dorraria.comm.bean.UserInfo
import com.dorraria.comm.httpclient.HttpClient
import com.dorraria.comm.httpclient.SerialNothing
import com.dorraria.comm.httpclient.bodyOrEmpty
import com.dorraria.comm.httpclient.isSuccess
import com.dorraria.comm.util.Logger
import kotlinx.coroutines.Dispatchers
import result.Result

class UserViewModel : ViewModel() {
    /**
     * Created on first use by any request method, then shared by all later requests of this view
     * model; Kotlin's default lazy guards that first creation across threads.
     */
    private val api by lazy {
        HttpClient.getInstance().createService(UserApi::class.java)
    }

    // Base URL for endpoints called with a full URL, chosen by the current environment
    private fun getBaseUrl(): String {
        // ApiEndpoints.isTestUrl() is checked on every call rather than cached, so a change of
        // environment applies to the next request that builds a full URL.
        return if (ApiEndpoints.isTestUrl()) {
            "https://test-app.example/appApi/"
        } else {
            "https://prod-user.example/feign/feign/"
        }
    }

    /**
     * Each call returns a new LiveData, and the liveData builder runs its block only once the
     * LiveData becomes active, so the request fires when it is first observed and not when this
     * method is called.
     */
    fun loginPwd(phone: String, pwd: String): LiveData<Result<UserInfo>> = liveData(context = Dispatchers.IO) {
        val map = mutableMapOf<String, String>()
        map["phoneNum"] = phone
        map["passWord"] = pwd
        try {
            // A network or parsing failure thrown here skips both emits below and reaches the
            // catch, which emits an error with no code.
            val response = api.loginPwd(map)
            if (response.isSuccess) {
                emit(Result.Success(response.data))
            } else {
                emit(Result.Error(response.code, response.bodyOrEmpty()))
            }
        } catch (e: Exception) {
            Logger.debug("request() called e: $e")
            emit(Result.Error())
        }
    }

    /**
     * 验证码登录
     */
    fun loginVerifyCode(
        phone: String,
        smsCode: String,
        internationalCode: String,
        info: UserInfo? = null
    ): LiveData<Result<UserInfo>> =
        liveData(context = Dispatchers.IO) {
            val map = mutableMapOf<String, String>()
            // The three WeChat fields are sent only when a UserInfo is passed; with null, the
            // request carries just the phone and SMS fields.
            info?.run {
                map["wechatId"] = wechatId
                map["wechatNickName"] = wechatNickName
                map["wechatAvatar"] = wechatAvatar
            }

            map["phoneNum"] = phone
            // The key "code" carries the international dialing code, while the SMS code itself
            // goes under "smsCode".
            map["code"] = internationalCode
            map["smsCode"] = smsCode
            // The timestamp is taken when the block runs, that is when the LiveData is first
            // observed, not when loginVerifyCode is called.
            map["time"] = System.currentTimeMillis().toString()

            val recommendId = LoginActivity.getRecommendId()
            // TextUtils.isEmpty is true for both null and "", so the field is sent only when a
            // non-empty recommend id is stored.
            if (!TextUtils.isEmpty(recommendId)) {
                map["recommendId"] = recommendId
            }
            try {
                val response = api.loginVerifyCode(map)
                if (response.isSuccess) {
                    emit(Result.Success(response.data))
                } else {
                    emit(Result.Error(response.code, response.bodyOrEmpty()))
                }
            } catch (e: Exception) {
                Logger.debug("request() called e: $e")
                emit(Result.Error())
            }
        }

    fun loginToken(token: String): LiveData<Result<UserInfo>> = liveData(context = Dispatchers.IO) {
        // The body map stays empty, and the token travels as its own argument to the service call.
        val map = mutableMapOf<String, String>()
        try {
            val response = api.loginToken(token, map)
            if (response.isSuccess) {
                emit(Result.Success(response.data))
            } else {
                emit(Result.Error(response.code, response.bodyOrEmpty()))
            }
        } catch (e: Exception) {
            Logger.debug("request() called e: $e")
            emit(Result.Error())
        }
    }

    /**
     * WeChat login with the auth code; a WeChat account with no phone yet comes back without one.
     */
    fun loginWeChat(code: String): LiveData<Result<UserInfo>> = liveData(context = Dispatchers.IO) {
        try {
            // The WeChat auth code is the only form field for this request.
            val response = api.loginWeChat(mapOf("code" to code))
            if (response.isSuccess) {
                emit(Result.Success(response.data))
            } else {
                emit(Result.Error(response.code, response.bodyOrEmpty()))
            }
        } catch (e: Exception) {
            Logger.debug("request() called e: $e")
            emit(Result.Error())
        }
    }

    fun requestAreaCode(): LiveData<Result<List<AreaGroupInfo>>> = liveData(context = Dispatchers.IO) {
        try {
            val response = api.requestAreaCode()
            if (response.isSuccess) {
                emit(Result.Success(response.data))
            } else {
                emit(Result.Error(response.code, response.bodyOrEmpty()))
            }
        } catch (e: Exception) {
            Logger.debug("request() called e: $e")
            emit(Result.Error())
        }
    }

    /**
     * The caller's map is passed through unchanged, so its keys must already match what the server
     * expects.
     */
    fun requestEditInfo(map: Map<String, String>): LiveData<Result<UserInfo>> = liveData(context = Dispatchers.IO) {
        try {
            val response = api.requestEditInfo(map)
            if (response.isSuccess) {
                emit(Result.Success(response.data))
            } else {
                emit(Result.Error(response.code, response.bodyOrEmpty()))
            }
        } catch (e: Exception) {
            Logger.debug("request() called e: $e")
            emit(Result.Error())
        }
    }

    /**
     * 注销账号
     */
    fun requestLogoff(): LiveData<Result<SerialNothing>> = liveData(context = Dispatchers.IO) {
        try {
            val response = api.requestLogoff()
            if (response.isSuccess) {
                emit(Result.Success(response.data))
            } else {
                emit(Result.Error(response.code, response.bodyOrEmpty()))
            }
        } catch (e: Exception) {
            Logger.debug("request() called e: $e")
            emit(Result.Error())
        }
    }

    /**
     * 退出登录
     */
    fun requestLogout(): LiveData<Result<SerialNothing>> = liveData(context = Dispatchers.IO) {
        try {
            val response = api.requestLogout()
            if (response.isSuccess) {
                emit(Result.Success(response.data))
            } else {
                emit(Result.Error(response.code, response.bodyOrEmpty()))
            }
        } catch (e: Exception) {
            Logger.debug("request() called e: $e")
            emit(Result.Error())
        }
    }

    /**
     * The new password is sent under the key "password", unlike the "passWord" key that loginPwd
     * uses.
     */
    fun requestSetPwdTest(phone: String, code: String, password: String): LiveData<Result<UserInfo>> =
        liveData(context = Dispatchers.IO) {
            val map = mutableMapOf<String, String>()
            map["phoneNum"] = phone
            map["smsCode"] = code
            map["password"] = password

            try {
                // For example, in the test environment the target is the test base URL followed by
                // "login/resetPassword"; the URL is rebuilt on each call.
                val url = getBaseUrl() + "login/resetPassword"
                val response = api.requestSetPwd(url, map)
                if (response.isSuccess) {
                    emit(Result.Success(response.data))
                } else {
                    emit(Result.Error(response.code, response.bodyOrEmpty()))
                }
            } catch (e: Exception) {
                Logger.debug("request() called e: $e")
                emit(Result.Error())
            }
        }

    /**
     * SMS验证码
     */
    fun requestVerifyCode(
        phone: String,
        internationalCode: String,
        imageCode: String? = null
    ): LiveData<Result<VerifyCodeBean>> =
        liveData(context = Dispatchers.IO) {
            val map = mutableMapOf<String, String>()
            map["phoneNum"] = phone
            // As in loginVerifyCode, "code" holds the international dialing code.
            map["code"] = internationalCode
            // "validateCode" is omitted only when imageCode is null; an empty string is still sent
            // as an empty field.
            imageCode?.let { map["validateCode"] = it }

            try {
                val response = api.requestVerifyCode(map)
                if (response.isSuccess) {
                    emit(Result.Success(response.data))
                } else {
                    emit(Result.Error(response.code, response.bodyOrEmpty()))
                }
            } catch (e: Exception) {
                Logger.debug("request() called e: $e")
                emit(Result.Error())
            }
        }

    fun requestVerifyCodeTest(phone: String, imageCode: String? = null): LiveData<Result<VerifyCodeBean>> =
        liveData(context = Dispatchers.IO) {
            val map = mutableMapOf<String, String>()
            // Unlike requestVerifyCode, this request sends no international code, only the phone
            // and the optional image code.
            map["phoneNum"] = phone
            imageCode?.let { map["validateCode"] = it }
            try {
                // The path comes from ApiEndpoints and is appended to the base URL picked for the
                // current environment.
                val url = getBaseUrl() + ApiEndpoints.sendVerificationCodePath
                val response = api.requestVerifyCodeTest(url, map)
                if (response.isSuccess) {
                    emit(Result.Success(response.data))
                } else {
                    emit(Result.Error(response.code, response.bodyOrEmpty()))
                }
            } catch (e: Exception) {
                Logger.debug("request() called e: $e")
                emit(Result.Error())
            }
        }
}
