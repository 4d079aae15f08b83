/*
 * Keeps HTML pages for offline use in a local html storage directory. When a user is logged in,
 * requestOfflineFiles asks the server for the file list and passes it to initOfflineFiles. That
 * method compares each HTML entry with what is already on disk, and download sends missing or
 * wrong-sized files to DownloadManager. The OfflineDownloadListener attached to each download
 * checks the MD5 and may call initOfflineFiles again for that one entry.
 */
package com.dorraria.comm.util

import com.melvatra.dict.api.DictApiService
import com.dorraria.comm.bean.OfflineFileInfo
import com.dorraria.comm.httpclient.DownloadManager
import com.dorraria.comm.httpclient.HttpClient
import com.dorraria.comm.httpclient.HttpResponse
import com.dorraria.comm.httpclient.ResponseCallback
import java.io.File

class OfflineFileUtil {

    /**
     * Shared by every listener this instance creates. OfflineDownloadListener raises it from 0 to
     * 1 on the first MD5 mismatch, which allows only one re-download.
     */
    var retryCount = 0

    companion object {
        const val TAG = "OfflineFileUtil"

        const val HTML_PATH = "html"

        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            OfflineFileUtil()
        }
    }

    private fun download(outFile: File, info: OfflineFileInfo) {
        Logger.debug(TAG, "download() called with: outFile = ${outFile.absolutePath}, info = $info")
        DownloadManager.getInstance().download(
            info.url,
            outFile, OfflineDownloadListener(info, this)
        )
    }

    fun getHtmlDir(): File {
        return CacheFileUtils.getStorageFile(ResUtils.getContext(), HTML_PATH)
    }

    fun initOfflineFiles(list: List<OfflineFileInfo>?) {
        Logger.debug(TAG, "initOfflineFile() called with: list = $list")
        if (list.isNullOrEmpty()) return
        list.forEach {
            // Entries whose name is blank or does not end in .html are skipped without any
            // download.
            if ((it.fileName.isNotBlank() && it.fileName.endsWith(".html"))) {
                val htmlDir = getHtmlDir()
                val file = File(htmlDir, it.fileName)
                if (file.exists()) {
                    // Only the byte length is compared here. For example, a local file of 1000
                    // bytes checked against an expected 1024 is deleted and fetched again, while
                    // equal lengths keep the file with no MD5 check.
                    if (file.length() != it.length) {
                        file.delete()
                        download(file, it)
                    }
                } else {
                    download(file, it)
                }
            }
        }
    }
    
    fun requestOfflineFiles() {
        if (!UserManager.getInstance().isLogin()){
            return
        }
        val service = HttpClient.getInstance().createService(DictApiService::class.java)
        service.offlineFiles().enqueue(object : ResponseCallback<HttpResponse<List<OfflineFileInfo>>>() {
                override fun onException(code: Int, msg: String) {
                    Logger.debug("requestOfflineFile onException() called with: code = $code, msg = $msg")
                }

                override fun onSuccess(response: HttpResponse<List<OfflineFileInfo>>) {
                    val list = response.data
                    initOfflineFiles(list)
                }

            })
    }
}
