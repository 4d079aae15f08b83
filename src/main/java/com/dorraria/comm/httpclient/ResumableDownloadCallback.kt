/*
 * Receives the result of a checkpointed OSS download and reports it to a DownloadListener through
 * ThreadUtils.mainHandler. The SDK writes the object to the path set on the request, so onSuccess
 * only logs the file's final size and passes the same file object on. Any failure, client or
 * service, is logged and ends in onFail with one fixed message.
 */
package com.dorraria.comm.httpclient

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.ResumableDownloadRequest
import com.alibaba.sdk.android.oss.model.ResumableDownloadResult
import com.dorraria.comm.httpclient.DownloadManager.DownloadListener
import com.dorraria.comm.util.Logger
import com.dorraria.comm.util.ThreadUtils
import java.io.File

class ResumableDownloadCallback(private val url: String,
        private val file: File,
        private val listener: DownloadListener?) : OSSCompletedCallback<ResumableDownloadRequest, ResumableDownloadResult> {
    override fun onFailure(request: ResumableDownloadRequest?, clientException: ClientException?, serviceException: ServiceException?) {
        Logger.error("onFailure() called with: request = $request, clientException = $clientException, serviceException = $serviceException")
        clientException?.printStackTrace()
        if (serviceException != null) {
            Logger.debug("ErrorCode", serviceException.errorCode)
            Logger.debug("RequestId", serviceException.requestId)
            Logger.debug("HostId", serviceException.hostId)
            Logger.debug("RawMessage", serviceException.rawMessage)
        }
        ThreadUtils.mainHandler.post { notifyFailed(listener, url) }
    }

    override fun onSuccess(request: ResumableDownloadRequest?, result: ResumableDownloadResult?) {
        Logger.debug("downloadPoint onSuccess() called with: thread = ${Thread.currentThread().name}")
        // result may be null, in which case the metadata log prints null instead of throwing.
        Logger.debug("downloadPoint onSuccess() called with: result = ${result?.metadata?.toString()}")
        Logger.debug("downloadPoint onSuccess() called with: url = $url, " +
                "file = ${file.absolutePath}, size = ${file.length()}")
        // url and file come from the constructor, not from request, which may be null.
        ThreadUtils.mainHandler.post { notifyDownloaded(listener, url, file) }
    }

    private fun notifyFailed(listener: DownloadListener?, url: String) {
        listener?.onFail(url, "下载失败~~")
    }

    private fun notifyDownloaded(listener: DownloadListener?, url: String, file: File) {
        listener?.onSuccess(url, file)
    }

}
