/*
 * Turns permission names into short Chinese display names and joins them into hint text; several
 * permissions share one name, so the two storage permissions give a single entry.
 */
package com.dorraria.comm.permission

import android.Manifest
import android.content.Context

/** Display names of permissions, for the "please allow …" hints. */
object PermissionNameUtil {
    private val NAMES = mapOf(
        Manifest.permission.CAMERA to "相机",
        Manifest.permission.READ_EXTERNAL_STORAGE to "存储",
        Manifest.permission.WRITE_EXTERNAL_STORAGE to "存储",
        Manifest.permission.READ_MEDIA_IMAGES to "照片和视频",
        Manifest.permission.RECORD_AUDIO to "麦克风",
        Manifest.permission.ACCESS_FINE_LOCATION to "位置",
        Manifest.permission.ACCESS_COARSE_LOCATION to "位置",
        Manifest.permission.ACCESS_BACKGROUND_LOCATION to "后台位置",
        Manifest.permission.ACCESS_MEDIA_LOCATION to "媒体位置",
        Manifest.permission.BODY_SENSORS_BACKGROUND to "后台身体传感器",
        Manifest.permission.POST_NOTIFICATIONS to "通知",
        Manifest.permission.REQUEST_INSTALL_PACKAGES to "安装应用",
    )

    @JvmStatic
    fun permissionsToNames(context: Context, permissions: List<String>): List<String> =
        permissions.mapNotNull { NAMES[it] }.distinct()

    @JvmStatic
    fun listToString(names: List<String>): String = names.joinToString("、")
}
