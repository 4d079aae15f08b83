/*
 * Verifies and installs a downloaded update. Progress and failures are only logged. A finished
 * file is checked against info.md5 on ThreadUtils.pool and passed to util.installVerified when it
 * matches. A mismatched file is deleted and nothing more is reported.
 */
package com.dorraria.comm.util

import com.dorraria.comm.bean.UpdateInfo
import com.dorraria.comm.httpclient.DownloadManager
import java.io.File

/**
 * 下载完成后校验并安装APK的监听器
 */
class DownloadInstallListener(
    private val info: UpdateInfo,
    private val util: UpdateUtil
) : DownloadManager.DownloadListener {
    override fun onStart(url: String) {
    }

    override fun onProgress(progress: Int, curLength: Long, totalLength: Long) {
        Logger.debug("UpdateUtil", "onDownloadProgress() called with: progress = ${progress}, curLength = $curLength, totalLength = $totalLength")
    }

    override fun onFail(url: String, msg: String) {
        Logger.error("onDownloadFail() called with: msg = ${msg}")
    }

    override fun onSuccess(url: String, file: File) {
        Logger.debug("UpdateUtil", "onDownloadSuccess() called with: file = ${file.absolutePath}")
        // Hashing reads the whole file, so the check is moved off the thread that delivered
        // onSuccess.
        ThreadUtils.pool.execute {
            if (Md5Utils.checkFileMd5(file, info.md5)) {
                util.installVerified(info)
            } else {
                file.delete()
            }
        }
    }
}
