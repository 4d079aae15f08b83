/*
 * Checks and requests runtime permissions through XXPermissions against the context from ResUtils.
 * It also shows a blocking explanation dialog whose answer decides whether a request should
 * follow, and builds content URIs for files through FileProvider. PermissionCallback adapts the
 * XXPermissions callback into two overridable hooks that only log by default.
 */
package com.dorraria.comm.permission

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.net.Uri
import androidx.core.content.FileProvider
import com.dorraria.comm.config.AppConfig
import com.dorraria.comm.util.Logger
import com.dorraria.comm.util.ResUtils
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.OnPermissionCallback
import java.io.File

/** Permission requests through XXPermissions, the explanation shown before them, and FileProvider URIs. */
class PermissionUtilEx private constructor() {
    companion object {
        @JvmField
        val STORAGE_PERMISSIONS = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        @JvmStatic
        val instance: PermissionUtilEx by lazy { PermissionUtilEx() }

        @JvmStatic
        fun hasPermissions(permissions: Array<String>): Boolean =
            XXPermissions.isGranted(ResUtils.getContext(), *permissions)

        @JvmStatic
        fun requestPermissions(activity: Activity?, permissions: Array<String>, callback: PermissionCallback) {
            // With no activity, the request is made from the application context.
            XXPermissions.with(activity ?: ResUtils.getContext()).permission(*permissions).request(callback)
        }

        /** A content URI for the file, through the app's FileProvider (authority package + ".fileProvider"). */
        @JvmStatic
        fun getUriForFile(file: File): Uri {
            val context = ResUtils.getContext()
            return FileProvider.getUriForFile(context, context.packageName + AppConfig.FILE_PROVIDER_SUFFIX, file)
        }
    }

    /** Explains why a permission is wanted (1 storage, 2 camera); the answer says whether to go on and ask. */
    fun showPermissionTip(activity: Activity?, tipType: Int, result: (Boolean) -> Unit) {
        // A missing or finishing activity cannot host a dialog, so the answer is no at once.
        if (activity == null || activity.isFinishing) {
            result(false)
            return
        }
        // Any tipType other than 2 gets the storage text.
        val msg = if (tipType == 2) "需要相机权限，用于拍摄照片" else "需要存储权限，用于选择和保存图片"
        // The dialog cannot be cancelled, so only one of its two buttons closes it, and result
        // runs once for each dialog shown.
        AlertDialog.Builder(activity)
            .setTitle("权限说明")
            .setMessage(msg)
            .setPositiveButton("同意") { _, _ -> result(true) }
            .setNegativeButton("拒绝") { _, _ -> result(false) }
            .setCancelable(false)
            .show()
    }

    /** Outcome of a request: onGranted (also reached as onPermissionsGranted) and onDenied. */
    open class PermissionCallback : OnPermissionCallback {
        /**
         * The doNotAskAgain flag is dropped, so code that overrides onDenied(List) cannot tell a
         * permanent refusal from a normal one.
         */
        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) = onDenied(permissions)

        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
            // allGranted reaches subclasses as lastGranted; false means only part of the request
            // was granted.
            onPermissionsGranted(permissions, allGranted)
        }

        open fun onPermissionsGranted(permissions: List<String>, lastGranted: Boolean) {
            Logger.debug("onGranted() called with: permissions = $permissions, allGranted = $lastGranted")
        }

        open fun onDenied(permissions: List<String>) {
            Logger.debug("onDenied() called with: permissions = $permissions")
        }
    }
}
