/*
 * Gathers notification helpers: opening the system notification settings for this app, checking
 * whether the app may post notifications, and reading or writing a stored utpid value. The enabled
 * check starts from the application supplied by ResUtils and picks a reflection path by API level.
 * Below 26 it asks AppOpsManager through its hidden checkOpNoThrow method; from 26 on it asks the
 * notification service binder directly. The two paths give different answers when reflection
 * fails. No state is kept here; utpid lives in KeyValueStore.
 */
package com.dorraria.comm.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Build
import android.provider.Settings
import java.lang.reflect.Field
import java.lang.reflect.Method

object NotificationUtil {

    /**
     * 跳转到应用通知设置界面
     */
    fun openNotificationSettings(activity: Activity) {
        // The package name is read before the try so the fallback branch can also use it to build
        // its package: URI.
        val packageName = activity.packageName
        try {
            val intent = Intent()
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            val uid = activity.applicationInfo.uid
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, uid)

            // Extras named app_package and app_uid are added alongside the standard Settings
            // extras; both sets carry the same package name and uid.
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", uid)
            activity.startActivity(intent)
        } catch (e: Exception) {
            // If starting the notification settings screen throws, for instance when no activity
            // handles that action, the app details screen for this package opens instead; an
            // exception from that second start is not caught here.
            e.printStackTrace()
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", packageName, null)
            activity.startActivity(intent)
        }
    }

    fun isNotificationEnabled(): Boolean {
        return isNotificationEnabledForContext(ResUtils.getApplication())
    }

    /**
     * 判断通知是否打开
     */
    private fun isNotificationEnabledForContext(context: Context): Boolean {
        // Build.VERSION_CODES.O is API 26, so devices on 25 or lower use the app-ops check and all
        // newer ones use the notification service check.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            isNotificationEnabledByAppOps(context)
        } else {
            isNotificationEnabledByService(context)
        }
    }

    /**
     * 判断通知是否打开 API 26 及以上
     * @param context context
     * @return boolean
     */
    @SuppressLint("DiscouragedPrivateApi")
    private fun isNotificationEnabledByService(context: Context): Boolean {
        val appInfo = context.applicationInfo
        val pkg = context.applicationContext.packageName
        val uid = appInfo.uid
        try {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // getService is a hidden NotificationManager method that returns the service binder
            // proxy; isAccessible lets a non-public declared method be invoked.
            var method = manager.javaClass.getDeclaredMethod("getService")
            method.isAccessible = true
            val remote = method.invoke(manager)
            val serviceClazz: Class<out Any> = remote.javaClass
            // Looks up areNotificationsEnabledForPackage(String, int) on the proxy's runtime class
            // and calls it with this app's package name and uid.
            method = serviceClazz.getDeclaredMethod("areNotificationsEnabledForPackage", String::class.java, Int::class.javaPrimitiveType)
            method.isAccessible = true
            return method.invoke(remote, pkg, uid) as Boolean
        } catch (e: Exception) {
        }
        // Any reflection failure, null result or non-Boolean result ends in the empty catch, so
        // this path reports notifications as enabled when it cannot tell.
        return true
    }

    /**
     * 判断通知是否打开 API 小于 26
     * @param context context
     * @return boolean
     */
    private fun isNotificationEnabledByAppOps(context: Context): Boolean {
        val mAppOps: AppOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val appInfo: ApplicationInfo = context.applicationInfo
        val pkg: String = context.applicationContext.packageName
        val uid: Int = appInfo.uid
        try {
            val appOpsClass: Class<*> = Class.forName(AppOpsManager::class.java.name)
            val checkOpNoThrowMethod: Method = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String::class.java)
            val opPostNotificationValue: Field = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION")
            // Reads the static OP_POST_NOTIFICATION constant; for a static field the argument
            // passed to get is ignored.
            val value: Int = opPostNotificationValue.get(Integer.TYPE) as Int
            // Only MODE_ALLOWED counts as enabled; any other mode returned by checkOpNoThrow gives
            // false.
            return checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) as Int == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Unlike the API 26 path, a failed lookup here reports notifications as disabled.
        return false
    }

    /**
     * 获取utpid
     */
    @JvmStatic
    fun getUtpid(): String? {
        // Reads key utpid from the user store, passing null as the default for when nothing has
        // been stored.
        return KeyValueStore.get("user", "utpid", null)
    }

    /**
     * 设置utpid
     */
    fun setUtpid(utpid: String?) {
        // Writes under the same store name and key that getUtpid reads, so the two stay paired.
        KeyValueStore.put("user", "utpid", utpid)
    }
}
