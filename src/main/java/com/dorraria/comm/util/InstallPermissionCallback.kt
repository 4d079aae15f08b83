/*
 * Resumes an APK install once permission is granted. After the base class handles the grant, it
 * takes the context from ResUtils and calls util.installApk with the stored file and info.
 */
package com.dorraria.comm.util

import com.dorraria.comm.bean.UpdateInfo
import com.dorraria.comm.permission.PermissionUtilEx
import java.io.File

/**
 * 安装权限请求回调
 */
class InstallPermissionCallback(
    private val util: UpdateUtil,
    private val file: File,
    private val info: UpdateInfo
) : PermissionUtilEx.PermissionCallback() {
    override fun onPermissionsGranted(permissions: List<String>, lastGranted: Boolean) {
        super.onPermissionsGranted(permissions, lastGranted)
        val context = ResUtils.getContext()
        util.installApk(context, file, info)
    }
}
