package com.dorraria.comm.util

import android.Manifest
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.api.ApiEndpoints
import com.dorraria.comm.base.BaseActivity
import com.dorraria.comm.base.NormalDialog
import com.dorraria.comm.bean.UpdateInfo
import com.dorraria.comm.feature.updateVersion.UpdateNotifyDialog
import com.dorraria.comm.httpclient.DownloadManager
import com.dorraria.comm.httpclient.HttpClient
import com.dorraria.comm.httpclient.HttpResponse
import com.dorraria.comm.permission.PermissionUtilEx
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import java.io.File

/**
 * App update: asks the server for the latest version, shows UpdateNotifyDialog, downloads the
 * package, checks its MD5 and hands it to the system installer (asking for the install
 * permission first).
 */
class UpdateUtil private constructor() {
    companion object {
        private const val DAY_MS = 24 * 60 * 60 * 1000L
        private val shared by lazy { UpdateUtil() }

        @JvmStatic
        fun get(): UpdateUtil = shared

        @JvmStatic
        fun getInstance(): UpdateUtil = shared
    }

    interface VersionApi {
        @POST
        fun checkAppVersion(@Url url: String, @Body params: Map<String, String>): Call<HttpResponse<UpdateInfo>>
    }

    /**
     * Asks for the latest version; the callback gets null on an error. An automatic check (manual
     * false) gets null too for an optional update already offered within a day.
     */
    fun checkUpdate(manual: Boolean, callback: (UpdateInfo?) -> Unit) {
        val params = mapOf("versionCode" to DeviceUtil.getVersionCode(ResUtils.getContext()).toString())
        HttpClient.getInstance().createService(VersionApi::class.java)
            .checkAppVersion(ApiEndpoints.versionUrl, params)
            .enqueue(UpdateInfoResponseCallback { info ->
                val last = KeyValueStore.getString("setting", "setupgti", null)?.toLongOrNull() ?: 0L
                val offeredLately = System.currentTimeMillis() - last < DAY_MS
                callback(if (!manual && info != null && !info.isForceUpdate() && offeredLately) null else info)
            })
    }

    /** Offers the update; OK goes to the market or downloads, verifies and installs the package. */
    fun showUpdate(activity: FragmentActivity?, info: UpdateInfo?) {
        if (activity == null || activity.isFinishing || info == null || !info.isNeedUpdate()) return
        KeyValueStore.putString("setting", "setupgti", System.currentTimeMillis().toString())
        val dialog = UpdateNotifyDialog.newInstance(info)
        dialog.onListener = {
            if (info.isInStationNew()) {
                MarketUtils.gotoMarket()
            } else {
                DownloadManager.getInstance().download(info.appUrl, apkFile(info), DownloadInstallListener(info, this))
            }
        }
        activity.supportFragmentManager.beginTransaction().add(dialog, "update").commitAllowingStateLoss()
    }

    /** Downloads the package; the result says whether a file with the expected MD5 is there. */
    fun download(info: UpdateInfo, showProgress: Boolean, onStart: () -> Unit, onResult: (File, Boolean) -> Unit) {
        val file = apkFile(info)
        if (file.exists() && Md5Utils.checkFileMd5(file, info.md5)) {
            onResult(file, true)
            return
        }
        onStart()
        DownloadManager.getInstance().download(info.appUrl, file, DownloadCallbackListener({ progress ->
            if (showProgress) Logger.debug("UpdateUtil", "download() progress = $progress")
        }, onResult, file, info))
    }

    /** Installs the package, first asking for the permission to install apps when it is missing. */
    fun install(activity: FragmentActivity, file: File, info: UpdateInfo) {
        if (PermissionUtilEx.hasPermissions(arrayOf(Manifest.permission.REQUEST_INSTALL_PACKAGES))) {
            installApk(activity, file, info)
            return
        }
        val dialog = NormalDialog.newInstance("安装新版本需要允许本应用安装未知应用", positiveText = "去开启")
        dialog.setOnPositiveClick(RequestInstallPermissionAction(activity, dialog, this, file, info))
        dialog.show(activity)
    }

    /** The downloaded package passed its MD5 check: install it from the top page. */
    fun installVerified(info: UpdateInfo) {
        ThreadUtils.mainHandler.post {
            val top = BaseActivity.getActivityStack().lastOrNull()?.get()
            if (top != null && !top.isPageDestroyed) install(top, apkFile(info), info)
            else installApk(ResUtils.getContext(), apkFile(info), info)
        }
    }

    /** Hands the package to the system installer through the app's FileProvider. */
    fun installApk(context: Context, file: File, info: UpdateInfo) {
        Logger.debug("UpdateUtil", "installApk() called with: file = ${file.absolutePath}, version = ${info.lastVersion}")
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(PermissionUtilEx.getUriForFile(file), "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }

    private fun apkFile(info: UpdateInfo): File =
        File(CacheFileUtils.getCacheFile(ResUtils.getContext(), "/file"), "update_${info.lastVersion}.apk")
}
