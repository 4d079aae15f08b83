package com.dorraria.comm.util

import android.text.TextUtils
import com.dorraria.comm.bean.TargetInfo
import com.dorraria.comm.bean.UserInfo
import com.dorraria.comm.extension.jsonParseObj
import com.dorraria.pay.BJPayConst
import com.dorraria.pay.PayManager
import com.dorraria.pay.api.ApiConfig
import event.UserInfoChangedEvent
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import org.greenrobot.eventbus.EventBus

/**
 * 用户信息管理
 */
class UserManager private constructor() {

    companion object {
        private const val TAG = "UserMgr"

        /**
         * Volatile lets the unsynchronized first check see an instance published by another
         * thread.
         */
        @Volatile
        private var instance: UserManager? = null

        @JvmStatic
        fun getInstance(): UserManager {
            if (instance == null) { //第一次判空，已经初始化后就不再进入同步代码块
                synchronized(UserManager::class.java) {
                    if (instance == null) { //保证只执行此行一次，此处第一次null才进行初始化
                        instance = UserManager()
                    }
                }
            }
            return instance!!
        }
    }

    private var loginFrom: Int = 0
    private var userInfo: UserInfo? = null

    /**
     * Posts the current loginFrom, so after clearUserInfo listeners always receive 0.
     */
    private fun notifyUserInfoChanged() {
        Logger.debug("notifyUserInfoChanged() called")
        EventBus.getDefault().post(UserInfoChangedEvent(loginFrom));
    }

    private fun saveUserInfoToStore(userInfo: UserInfo?) {
        if(null == userInfo) return
        try {
            val json = jsonParseObj
            var jsonString: String? = null
            try {
                // If encoding fails, jsonString stays null and null is still saved under the key,
                // replacing the previous record.
                jsonString = json.encodeToString<UserInfo>(userInfo)
            } catch (e: Exception) {
                Logger.error("Json.encode e: $e")
                e.printStackTrace()
            }
            KeyValueStore.save("user", "usinfoer", jsonString)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Memory and stores are cleared before the event, so a listener calling getUserInfo reloads
     * from the emptied store and gets a default UserInfo.
     */
    fun clearUserInfo() {
        Logger.error("clearUserInfo() called")
        loginFrom = 0
        // The store is emptied first: another thread (an HTTP call's token, the log file's header) that
        // finds memory empty reloads the user from the store, and would otherwise load it back.
        KeyValueStore.clear("user")
        userInfo = null
        KeyValueStore.clear("operation")
        TargetInfo.update(null)
        KeyValueStore.save("study", "sdystage", null)
        KeyValueStore.save("study", "sdylastuit", null)
        // The pay login made with the app's login ends with it.
        PayManager.release()
        BJPayConst.appToken = ""
        ApiConfig.clearToken()
        notifyUserInfoChanged()
    }

    /**
     * 获取token
     */
    fun getToken(): String {
        return getUserInfo().token
    }

    /**
     *  获取用户信息
     */
    fun getUserInfo(): UserInfo {
        // The store is read only while nothing is cached; an empty or failed load caches a default
        // UserInfo, so the store is not read again until clearUserInfo runs.
        if (userInfo == null) {
            try {
                val json = KeyValueStore.get("user", "usinfoer", null)
                // json中含token，只记录长度
                Logger.debug("UserMgr", "getUserInfo() called json length: ${json?.length}")
                if (!TextUtils.isEmpty(json)) {
                    val jsonParser = jsonParseObj
                    var decoded: UserInfo? = null
                    // Also rejects the literal text "null", which decodes to no object.
                    if (!json.isNullOrBlank() && json != "null") {
                        try {
                            decoded = jsonParser.decodeFromString<UserInfo>(json)
                        } catch (e: Exception) {
                            Logger.error("decode() called with: string length = ${json.length}")
                            Logger.error("Json.decode e: $e")
                        }
                    }
                    userInfo = decoded
                }
            } catch (e: Exception) {
                Logger.error("UserMgr", "getUserInfo() called e: $e")
            }
            if (userInfo == null) {
                userInfo = UserInfo()
            }
        }
        return userInfo ?: UserInfo()
    }

    /**
     *  是否登录
     */
    fun isLogin(): Boolean {
        // Login state depends only on the token being non-empty.
        return getToken().isNotEmpty()
    }

    /**
     * 同步用户资料
     * @param user  用户信息
     */
    fun saveUserInfo(user: UserInfo?) {
        if(null == user) return

        // Uses UserInfo equality; an equal object causes no write and no event, and a null user
        // never clears anything.
        val equals = user == userInfo
        Logger.debug("UserMgr", "saveUserInfo() called with: equals = $equals")
        if (!equals) {
            userInfo = user
            saveUserInfoToStore(user)
            // The pay endpoints follow the domain saved since start-up before the pay login.
            ApiConfig.setEnvironment(ApiConfig.environment)
            PayManager.setUserToken(user.userId, 0, user.token)
            notifyUserInfoChanged()
        }
    }

    val isLogin: Boolean
        @JvmName("isLoginState") get() = isLogin()
}
