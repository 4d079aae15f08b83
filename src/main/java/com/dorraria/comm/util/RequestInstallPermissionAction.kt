/*
 * Acts as a no-argument function that asks for REQUEST_INSTALL_PACKAGES through PermissionUtilEx.
 * It passes an InstallPermissionCallback that installs apkFile once the permission is granted,
 * then closes the dialog.
 */
package com.dorraria.comm.util

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.dorraria.comm.base.NormalDialog
import com.dorraria.comm.bean.UpdateInfo
import com.dorraria.comm.permission.PermissionUtilEx
import java.io.File

/**
 * 请求安装权限的操作
 */
internal class RequestInstallPermissionAction(
    private val activity: FragmentActivity,
    private val normalDialog: NormalDialog,
    private val util: UpdateUtil,
    private val apkFile: File,
    private val updateInfo: UpdateInfo
) : () -> Unit {
    override fun invoke() {
        PermissionUtilEx.requestPermissions(
            activity,
            arrayOf(Manifest.permission.REQUEST_INSTALL_PACKAGES),
            InstallPermissionCallback(util, apkFile, updateInfo)
        )
        // The state-loss variant lets the dialog close even after the activity has saved its
        // state.
        normalDialog.dismissAllowingStateLoss()
    }
}
