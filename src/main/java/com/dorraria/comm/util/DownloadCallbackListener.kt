/*
 * Bridges DownloadManager events to two plain callbacks. Each progress value goes straight to
 * progressCallback. The final outcome goes to resultCallback as targetFile plus a flag, which is
 * true only when the downloaded file's MD5 matches updateInfo.md5.
 */
package com.dorraria.comm.util

import com.dorraria.comm.bean.UpdateInfo
import com.dorraria.comm.httpclient.DownloadManager
import java.io.File

/**
 * 通用的下载回调监听器
 */
class DownloadCallbackListener(
    private val progressCallback: (Int) -> Unit,
    private val resultCallback: (File, Boolean) -> Unit,
    private val targetFile: File,
    private val updateInfo: UpdateInfo
) : DownloadManager.DownloadListener {
    override fun onStart(url: String) {
    }

    override fun onProgress(progress: Int, curLength: Long, totalLength: Long) {
        progressCallback.invoke(progress)
    }

    override fun onFail(url: String, msg: String) {
        Logger.error("onDownloadFail() called with: msg = ${msg}")
        resultCallback(targetFile, false)
    }

    override fun onSuccess(url: String, file: File) {
        Logger.debug("UpdateUtil", "onDownloadSuccess() called with: file = ${file.absolutePath}")
        // The result always names targetFile, even when DownloadManager hands back a different
        // file.
        if (Md5Utils.checkFileMd5(file, updateInfo.md5)) {
            resultCallback(targetFile, true)
        } else {
            resultCallback(targetFile, false)
            // Deletion runs after resultCallback returns, so the callback still finds the rejected
            // file on disk.
            file.delete()
        }
    }
}
