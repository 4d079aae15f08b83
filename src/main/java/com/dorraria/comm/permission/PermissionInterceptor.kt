/*
 * Intercepts XXPermissions request stages: each stage is logged, grants are forwarded to the
 * caller's callback, and denials are either reported directly or, when the system will no longer
 * prompt, handed to a dialog that offers the settings page. A denial flows from
 * deniedPermissionRequest to showPermissionSettingDialog, then to requestPermissions, and finally
 * to processDeniedPermissions, which rechecks what is still missing. The interceptor keeps no
 * state of its own; the activity and callback are passed along each step.
 */
package com.dorraria.comm.permission

import android.app.Activity
import permission.PermissionCallback
import com.dorraria.comm.R
import com.dorraria.comm.base.NormalDialog
import com.dorraria.comm.util.Logger
import com.dorraria.comm.util.ResUtils
import com.dorraria.comm.util.toast.ToastUtils
import com.hjq.permissions.OnPermissionInterceptor
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionPageCallback

class PermissionInterceptor: OnPermissionInterceptor {
    companion object{
        private const val TAG = "PermissionUtil"
    }
    override fun launchPermissionRequest(activity: Activity, allPermissions: List<String>, callback: OnPermissionCallback?) {
        // The library's default launch runs first, and the request is logged afterwards.
        super.launchPermissionRequest(activity, allPermissions, callback)
        Logger.info(TAG, "launchPermissionRequest() called with: allPermissions = $allPermissions")
    }

    override fun grantedPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        grantedPermissions: List<String>,
        allGranted: Boolean,
        callback: OnPermissionCallback?
    ) {
        Logger.info(
            TAG,
            "grantedPermissionRequest() called with: allPermissions = $allPermissions, grantedPermissions = $grantedPermissions, allGranted = [$allGranted]"
        )
        // Only the granted subset is passed on, with allGranted telling the caller whether
        // anything is still missing.
        callback?.onGranted(grantedPermissions, allGranted)
    }

    override fun deniedPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        deniedPermissions: List<String>,
        doNotAskAgain: Boolean,
        callback: OnPermissionCallback?
    ) {
        Logger.warn(
            TAG,
            "deniedPermissionRequest() called with: allPermissions = $allPermissions, deniedPermissions = " + "$deniedPermissions, doNotAskAgain = [$doNotAskAgain]"
        )
        // When doNotAskAgain is true, onDenied is not called here; the callback hears later from a
        // dialog button or from the settings page result.
        if (doNotAskAgain) {
            showPermissionSettingDialog(activity, allPermissions, deniedPermissions, callback)
        } else {
            callback?.onDenied(deniedPermissions, false)
        }
        // The hint toast runs after either branch, and only when exactly one permission was
        // denied. For example, denying background location together with the camera shows no
        // toast.
        if (deniedPermissions.size == 1) {
            val permission = deniedPermissions[0]
            if ("android.permission.ACCESS_BACKGROUND_LOCATION" == permission) {
                ToastUtils.showResToast(R.string.permission_background_location_hint)
            } else if ("android.permission.BODY_SENSORS_BACKGROUND" == permission) {
                ToastUtils.showResToast(R.string.permission_background_sensors_hint)
            } else if ("android.permission.ACCESS_MEDIA_LOCATION" == permission) {
                ToastUtils.showResToast(R.string.permission_media_location_hint)
            }
        }
    }

    private fun requestPermissions(
        activity: Activity,
        allPermissions: List<String>,
        deniedPermissions: List<String>,
        callback: OnPermissionCallback?
    ) {
        // Only the denied permissions are sent to the settings page, but a grant there reports
        // allPermissions with allGranted true.
        XXPermissions.startPermissionActivity(activity, deniedPermissions, object : OnPermissionPageCallback {
            override fun onGranted() {
                Logger.info(TAG, "startPermissionActivity onGranted() called")
                callback?.onGranted(allPermissions, true)
            }
            override fun onDenied() {
                Logger.warn(TAG, "startPermissionActivity onDenied() called")
                // The list is filtered again, so permissions the user enabled on the settings page
                // are dropped before onDenied is called.
                callback?.onDenied(processDeniedPermissions(deniedPermissions as MutableList<String>), false)
            }
        })
    }

    /**
     * 显示权限设置对话框
     */
    private fun showPermissionSettingDialog(
        activity: Activity?,
        allPermissions: List<String>,
        deniedPermissions: List<String>,
        callback: OnPermissionCallback?
    ) {
        // If the activity is gone, no dialog is shown and the callback receives no result for this
        // denial.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        val permissionsNames = PermissionNameUtil.permissionsToNames(activity, deniedPermissions)
        // When no names resolve for the denied permissions, a generic manual-failure hint is used
        // instead.
        val hint = if (!permissionsNames.isEmpty()) {
            activity.getString(R.string.permission_denied_with_names_hint, PermissionNameUtil.listToString(permissionsNames))
        } else {
            activity.getString(R.string.permission_manual_fail_hint)
        }
        val message = hint + "，请在【设置-应用管理-权限】中开启权限"

        val dialog: NormalDialog = NormalDialog.newInstance(
            message,
            positiveText = ResUtils.getContext().getString(R.string.permission_go_settings)
        )
        dialog.show(activity)
        // Cancelling reports doNotAskAgain as true, because the permissions can now only be
        // enabled from settings.
        dialog.setOnNegativeClick{
            // PermissionCallback gets onResult; other callbacks get the denial.
            if (callback is PermissionCallback) {
                callback.onResult(false)
            } else {
                callback?.onDenied(deniedPermissions, true)
            }
            dialog.dismissAllowingStateLoss()
        }
        // A PermissionCallback gets onResult(true) before the settings page opens. It is also
        // passed on, so it may later receive onGranted or onDenied as well.
        dialog.setOnPositiveClick{
            //点击确认，再次申请权限
            if (callback is PermissionCallback) {
                callback.onResult(true)
            }
            requestPermissions(activity, allPermissions, deniedPermissions, callback)

            dialog.dismissAllowingStateLoss()
        }
    }

    /** The permissions still denied after the settings page. */
    private fun processDeniedPermissions(deniedPermissions: MutableList<String>): List<String> =
        deniedPermissions.filter { !XXPermissions.isGranted(ResUtils.getContext(), it) }
}
