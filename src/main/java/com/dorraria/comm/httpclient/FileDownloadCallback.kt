/*
 * Receives the result of an asynchronous OSS object download, copies the returned object stream
 * into the target file, and reports the outcome to a DownloadListener. Neither SDK callback calls
 * the listener directly: both post the call to ThreadUtils.mainHandler, so the listener runs on
 * that handler's thread and not on the SDK's callback thread. A service error, a client error and
 * a failed local write all end in onFail with the same message, so the listener cannot tell them
 * apart.
 */
package com.dorraria.comm.httpclient

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.dorraria.comm.httpclient.DownloadManager.DownloadListener
import com.dorraria.comm.util.Logger
import com.dorraria.comm.util.ThreadUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class FileDownloadCallback (
        private val file: File,
        private val url: String,
        private val listener: DownloadListener?
) : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {

    override fun onFailure(request: GetObjectRequest?,
            clientException: ClientException?,
            serviceException: ServiceException?) {
        Logger.error("onFailure() called with: thread = ${Thread.currentThread().name}")
        clientException?.printStackTrace()
        if (serviceException != null) {
            Logger.debug("ErrorCode", serviceException.errorCode)
            Logger.debug("RequestId", serviceException.requestId)
            Logger.debug("HostId", serviceException.hostId)
            Logger.debug("RawMessage", serviceException.rawMessage)
        }
        // Only the listener call is posted; the logging above runs on the SDK's callback thread.
        ThreadUtils.mainHandler.post { notifyFailed(listener, url) }
    }

    override fun onSuccess(request: GetObjectRequest?, result: GetObjectResult) {
        Logger.debug("download onSuccess() called with: thread = ${Thread.currentThread().name}")
        // 通过result的getObjectContent()可以获取OSS对象的数据
        try {
            val `is` = result.objectContent
            // Each read moves at most 2048 bytes, and len holds the count actually read, so a
            // short last read writes only that many bytes.
            val byteArray = ByteArray(2048)
            // The file is opened without append, so an existing file is truncated and overwritten.
            // Both streams are closed on success and on a failed read or write.
            `is`.use { FileOutputStream(file).use { outputStream ->
                var len = -1
                while (`is`.read(byteArray).also { len = it } != -1) {
                    outputStream.write(byteArray, 0, len)
                }
                outputStream.flush()
            } }
            Logger.debug("download onSuccess() called with: url = $url, " +
                    "file = ${file.absolutePath}, size = ${file.length()}")
            // Success is posted only after both use blocks have closed the file, so the size
            // logged above and the file the listener receives hold the complete content.
            ThreadUtils.mainHandler.post { notifyDownloaded(listener, url, file) }
        } catch (e: IOException) {
            e.printStackTrace()
            ThreadUtils.mainHandler.post { notifyWriteFailed(listener, url) }
        }
    }

    private fun notifyFailed(listener: DownloadListener?, url: String) {
        listener?.onFail(url, "下载失败~")
    }

    private fun notifyDownloaded(listener: DownloadListener?, url: String, file: File) {
        listener?.onSuccess(url, file)
    }

    private fun notifyWriteFailed(listener: DownloadListener?, url: String) {
        listener?.onFail(url, "下载失败~")
    }

}
