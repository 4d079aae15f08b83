/*
 * Supplies Alibaba OSS credentials and runs uploads and downloads against one bucket. As an
 * OSSFederationCredentialProvider, it fetches a temporary STS token from the app's own API through
 * requestStsToken and parses it in getFederationToken, and getOssClient passes this provider into
 * every client it builds. download and downloadResumable strip the bucket base URL off a URL to
 * get the object key. They attach a progress callback that reports whole percentages and hand
 * completion to FileDownloadCallback or ResumableDownloadCallback. upload names the object with
 * buildFileName and reports through UploadCallback.
 */
package com.dorraria.comm.httpclient

import android.text.TextUtils
import app.api.ApiEndpoints
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.ResumableDownloadRequest
import com.dorraria.comm.httpclient.DownloadManager.DownloadListener
import com.dorraria.comm.util.CommUtils
import com.dorraria.comm.util.Logger
import com.dorraria.comm.util.ThreadUtils
import com.dorraria.comm.util.CacheFileUtils
import com.dorraria.comm.util.ResUtils
import com.dorraria.comm.util.TimeUtils
import kotlin.jvm.internal.Ref
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.File
import java.io.IOException

class OssTokenProvider private constructor() : OSSFederationCredentialProvider() {

    interface UploadListener {

        fun onProgress(progress: Float)
        fun onSuccess(url: String)
        fun onFailure()
    }

    companion object {

        /**
         * This is a single shared provider with a synchronized getter. download, downloadResumable
         * and upload build their clients from it, not from the receiver they are called on.
         */
        var instance = OssTokenProvider()
            @Synchronized get

        // 生成上传对象名：bdf/ + 带时间戳文件名的哈希 + 原扩展名
        fun buildFileName(path: String): String {
            val now = System.currentTimeMillis()
            // A path with no slash makes lastIndexOf return -1, so the whole path is used as the
            // name. For example, with now = 1000, "/sdcard/a/photo.jpg" gives tempPath
            // "1000_photo.jpg", and the result is "bdf/" plus that string's MD5 plus ".jpg".
            val fileName = path.substring(path.lastIndexOf("/") + 1)
            val tempPath = "${now}_${fileName}"
            Logger.debug("getFileName() called with: tempPath = $tempPath")
            val md5 = CommUtils.md5(tempPath)
            // The extension comes from the last dot, so "a.tar.gz" keeps ".gz". A name without a
            // dot gets no extension.
            val dot = tempPath.lastIndexOf(".")
            val subStr = if (dot < 0) "" else tempPath.substring(dot)
            val result = "bdf/$md5$subStr"
            Logger.debug("getFileName() called with: result = $result")
            return result
        }

        private fun onDownloadProgress(file: File,
                isProgress: Boolean,
                lastProgress: Ref.IntRef,
                listener: DownloadListener?,
                request: GetObjectRequest,
                currentSize: Long,
                totalSize: Long) {
            // The percentage uses integer division, so 512 of 2048 bytes gives 25. The log below
            // runs on every callback, whether or not isProgress is set.
            val progress = (currentSize * 100 / totalSize).toInt()
            Logger.debug("download() called with: progress = $progress, file = ${file.absolutePath}, " +
                    "currentSize = $currentSize, totalSize = $totalSize")
            if (isProgress != false) {
                // lastProgress starts at 0, so the listener is posted only when the whole
                // percentage changes, and 0% itself is never posted. Many byte-level callbacks
                // within one percent post nothing.
                if (lastProgress.element != progress) {
                    lastProgress.element = progress
                    ThreadUtils.mainHandler.post {
                        postDownloadProgress(listener, progress,
                                currentSize, totalSize)
                    }
                }
            }
        }

        private fun postDownloadProgress(listener: DownloadListener?,
                progress: Int,
                currentSize: Long,
                totalSize: Long) {
            listener?.onProgress(progress, currentSize, totalSize)
        }

        private fun onResumableDownloadProgress(isProgress: Boolean,
                lastProgress: Ref.IntRef,
                listener: DownloadListener?,
                request: Any,
                currentSize: Long,
                totalSize: Long) {
            if (isProgress) {
                // This follows the same whole-percent rule as onDownloadProgress, but nothing is
                // computed or logged unless isProgress is set.
                val progress = (currentSize * 100 / totalSize).toInt()
                if (lastProgress.element != progress) {
                    lastProgress.element = progress
                    ThreadUtils.mainHandler.post {
                        postResumableDownloadProgress(listener, progress, currentSize, totalSize)
                    }
                }
            }
        }

        private fun postResumableDownloadProgress(listener: DownloadListener?,
                progress: Int,
                currentSize: Long,
                totalSize: Long) {
            listener?.onProgress(progress, currentSize, totalSize)
        }

        private fun onUploadProgress(listener: UploadListener?,
                request: PutObjectRequest,
                currentSize: Long,
                totalSize: Long) {
            // Upload progress is a fraction, not a percentage: 512 of 2048 bytes gives 0.25. It
            // reaches the listener directly, not through mainHandler.
            val float = currentSize * 1.0f / totalSize
            Logger.debug("upload() called with: request = $request, progress = $float")
            listener?.onProgress(float)
        }
    }

    override fun getFederationToken(): OSSFederationToken? {
        try {
            val resultJson = requestStsToken()
            Logger.debug("getOssToken() called resultJson length: ${resultJson?.length}")
            // A body that is not JSON makes JSONObject throw, and the catch below rethrows that as
            // a ClientException for the SDK.
            val jsonObject = JSONObject(resultJson)
            var result: OSSFederationToken? = null
            // Any code other than 0 returns null instead of throwing, while a missing field inside
            // data throws from getString.
            if (jsonObject.getInt("code") == 0) {
                val dataJsonObject = jsonObject.getJSONObject("data")
                val ak = dataJsonObject.getString("accessKeyId")
                val sk = dataJsonObject.getString("accessKeySecret")
                val token = dataJsonObject.getString("securityToken")
                val expiration = dataJsonObject.getString("expiration")
                Logger.debug("getOssToken() called time: ${TimeUtils.convertUtcToLocal(expiration)}")
                result = OSSFederationToken(ak, sk, token, expiration)
            }
            return result
        } catch (e: Exception) {
            Logger.error("getFederationToken()\u0020called\u0020e\u0020\uFF1A$e")
            e.printStackTrace()
            throw ClientException(e)
        }
    }

    fun download(url: String,
            file: File,
            isProgress: Boolean = false,
            listener: DownloadListener? = null) {

        Logger.debug("download() called with: url = $url, file = ${file.absolutePath}, " +
                "size = ${file.length()}")

        // Each call gets one counter, shared by every progress callback of this request, so
        // repeated percentages are dropped.
        val lastProgress = Ref.IntRef()
        // onStart runs synchronously on the caller's thread before the request is built, unlike
        // the later callbacks, which are posted to mainHandler.
        listener?.onStart(url)
        // The object key is what follows the bucket's base URL, the form uploads report.
        val key = url.removePrefix(ApiEndpoints.ossBaseUrl)

        val request = GetObjectRequest("example-bucket", key)
        request.setProgressListener(OSSProgressCallback<GetObjectRequest> { objectRequest, currentSize, totalSize ->
            onDownloadProgress(file, isProgress, lastProgress, listener, objectRequest, currentSize, totalSize)
        })

        instance.getOssClient().asyncGetObject(request, FileDownloadCallback(file, url, listener))
    }

    fun downloadResumable(url: String,
            file: File,
            isProgress: Boolean = false,
            listener: DownloadListener? = null) {

        Logger.info("downloadPoint() called with: url = $url, file = ${file.absolutePath}, " +
                "size = ${file.length()}")

        val lastProgress = Ref.IntRef()
        listener?.onStart(url)
        // 将url地址截掉，获取object-name,用于oss请求
        val key = url.removePrefix(ApiEndpoints.ossBaseUrl)

        // The SDK writes the object straight to this file's path, so ResumableDownloadCallback
        // does no copying of its own.
        val request = ResumableDownloadRequest("example-bucket", key, file.absolutePath)
        request.enableCheckPoint = true
        // 设置断点下载的记录文件位置
        request.checkPointFilePath = CacheFileUtils.getCacheFile(
                ResUtils.getContext(), "/temp").absolutePath
        request.setProgressListener(OSSProgressCallback<ResumableDownloadRequest> { objectRequest, currentSize, totalSize ->
            onResumableDownloadProgress(isProgress, lastProgress, listener, objectRequest, currentSize, totalSize)
        })

        instance.getOssClient()
                .asyncResumableDownload(request, ResumableDownloadCallback(url, file, listener))
    }

    fun getOssClient(): OSSClient {
        // Each call builds a fresh client, with 15-second connect and socket timeouts, one
        // concurrent request and up to two retries.
        val conf = ClientConfiguration()
        conf.connectionTimeout = 15 * 1000
        conf.socketTimeout = 15 * 1000
        conf.maxConcurrentRequest = 1
        conf.maxErrorRetry = 2
        // The endpoint follows the domain setting as the API's base URL does: a saved domain serves the
        // bucket too, else the bucket's own region endpoint.
        val endpoint = if (ApiEndpoints.baseUrl == ApiEndpoints.productionBaseUrl) "https://oss-cn-beijing.aliyuncs.com"
                else ApiEndpoints.baseUrl
        return OSSClient(ResUtils.getContext(), endpoint, this, conf)
    }

    fun upload(path: String, listener: UploadListener? = null) {
        // An empty path returns without calling the listener at all.
        if (TextUtils.isEmpty(path)) {
            return
        }
        val fileName = buildFileName(path)

        val putObjectRequest = PutObjectRequest("example-bucket", fileName, path)
        putObjectRequest.progressCallback = OSSProgressCallback { objectRequest, currentSize, totalSize ->
            onUploadProgress(listener, objectRequest, currentSize, totalSize)
        }
        // UploadCallback receives the object key, not a URL, and adds the bucket host itself.
        instance.getOssClient().asyncPutObject(putObjectRequest, UploadCallback(listener, fileName))
    }

    private fun requestStsToken(): String? {
        var result: String? = null
        val request = Request.Builder().url(ApiEndpoints.buildApiUrl("oss/getStsToken")).build()
        var response: Response? = null
        try {
            // execute() blocks the calling thread, and a non-200 status or an IOException leaves
            // result null.
            response = HttpClient.getInstance().getOkHttpClient().newCall(request).execute()
            if (response.code == 200) {
                result = response.body?.string()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // The body is closed here even after string() has read it. If execute() threw,
            // response is still null and nothing is closed.
            response?.body?.close()
        }
        Logger.debug("requestOssTokenSync() called result length = ${result?.length}")
        return result
    }

}
