/*
 * Receives download callbacks for one offline file. Progress and failure are only logged. On
 * success, the downloaded file's MD5 is checked against the value in info, and a mismatched file
 * is deleted and handed back to the owning OfflineFileUtil to fetch again.
 */
package com.dorraria.comm.util

import com.dorraria.comm.bean.OfflineFileInfo
import com.dorraria.comm.httpclient.DownloadManager
import java.io.File

class OfflineDownloadListener(private val info: OfflineFileInfo, private val offlineFileUtil: OfflineFileUtil) :
    DownloadManager.DownloadListener {
    override fun onProgress(progress: Int, curLength: Long, totalLength: Long) {
        Logger.debug(
            OfflineFileUtil.TAG,
            "onDownloadProgress() called with: progress = $progress, curLength = $curLength, totalLength = $totalLength"
        )
    }

    override fun onFail(url: String, msg: String) {
        Logger.error(OfflineFileUtil.TAG, "onDownloadFail() called with: msg = $msg")
    }

    override fun onStart(url: String) {
    }

    override fun onSuccess(url: String, file: File) {
        Logger.info(OfflineFileUtil.TAG, "onDownloadSuccess() called file: ${file.absolutePath}, size: ${file.length()}")
        // MD5校验不通过则删除已下载的文件
        if (!Md5Utils.checkFileMd5(file, info.md5)) {
            file.delete()
            // The counter lives on the OfflineFileUtil, not on each file, so once any mismatch has
            // used the single retry, later mismatches only delete the file.
            if (offlineFileUtil.retryCount < 1) {
                offlineFileUtil.retryCount++
                offlineFileUtil.initOfflineFiles(listOf(info))
            }
        }

    }
}
