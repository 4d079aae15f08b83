/*
 * Downloads files over HTTP with resume support. download asks for a byte range that starts one
 * byte before the end of any partial target file, and writeFile writes the streamed reply into
 * that file. Start, progress, success and failure are posted to a listener on the main thread. A
 * map keyed by url holds the active call, so a new download of the same url cancels the old one,
 * while a finished call removes only its own entry. startDownloadList runs a batch through
 * performDownload and counts successes and failures in shared fields that each new batch resets,
 * then hands the collected paths to a callback.
 */
package com.dorraria.comm.httpclient

import android.content.Context
import app.api.ApiEndpoints
import com.dorraria.comm.util.CacheFileUtils
import com.dorraria.comm.util.Logger
import com.dorraria.comm.util.ResUtils
import com.dorraria.comm.util.ThreadUtils
import com.dorraria.comm.util.net.NetworkUtil
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.net.SocketException
import java.util.Locale
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Singleton: the private constructor leaves the eagerly created companion instance as the only
 * one.
 */
class DownloadManager private constructor() {
    companion object {
        /**
         * The getter is synchronized and seen from Java as sharedInstance; getInstance returns the
         * same object.
         */
        @get:Synchronized
        @get:JvmName("sharedInstance")
        val instance: DownloadManager = DownloadManager()

        @JvmStatic
        fun getInstance(): DownloadManager = instance

    }

    /**
     * Within this class every callback is posted to ThreadUtils.mainHandler, so it runs on the
     * main thread and not on the download thread.
     */
    interface DownloadListener {
        fun onStart(url: String)
        /**
         * progress is a percentage of the expected total. It stays 0 when the reply gives no
         * length.
         */
        fun onProgress(progress: Int, curLength: Long, totalLength: Long)
        fun onSuccess(url: String, file: File)
        fun onFail(url: String, msg: String)
    }

    /**
     * Batch counters: checkFinish fires the batch callback once success plus fail reaches total.
     */
    private var downloadCountTotal = 0
    private var downloadCountSuccess = 0
    private var downloadCountFail = 0
    /**
     * Receives preDownloadPathList itself, the same list object this class keeps adding to.
     */
    private var onListener: ((List<String>) -> Unit)? = null

    /**
     * Read and written only inside the synchronized putCall and cancelDownloadCall.
     */
    private val callMap = HashMap<String, Call<ResponseBody>>()
    // One client for every download, so each download does not leave a client of its own behind.
    private val downloadClient = OkHttpClient()
    /**
     * Absolute paths of files ready in the batch, in the order they completed or were found on
     * disk.
     */
    private var preDownloadPathList: MutableList<String> = arrayListOf()

    interface DownloadApi {
        //第一个参数是范围（这里为bytes=start-）
        //第二个参数是url
        @Streaming
        @GET
        fun fetchRange(
            @Header("RANGE") range: String?,
            @Url url: String?
        ): Call<ResponseBody>

        @Streaming
        @GET
        fun fetch(@Url url: String?): Call<ResponseBody>
    }

    /**
     * Runs on the pool thread that delivered onResponse and reads the stream to its end. Every
     * path ends in reportSuccess or reportFail, and both streams are closed in finally.
     */
    private fun writeFile(
        url: String,
        file: File,
        inputStream: InputStream,
        length: Long,
        listener: DownloadListener?,
        call: Call<*>
    ) {
        ThreadUtils.mainHandler.post { dispatchStart(listener, url) }
        //file maybe absent,here the dir ready.
        if (!file.exists()) {
            val dir = file.parentFile
            if (dir != null && !dir.exists()) dir.mkdirs()
            try {
                file.createNewFile()
            } catch (e: IOException) {
                Logger.error("writeFile() called with: e = $e")
            }
        }
        var randomAccessFile: RandomAccessFile? = null
        try {
            randomAccessFile = RandomAccessFile(file, "rw")
            val startLength = randomAccessFile.length()
            // Resume one byte early. With 1000 bytes on disk the request asks for "bytes=999-" and
            // writing starts at offset 999, so the last stored byte is written again. This must
            // match the offset used in download.
            val adjustStartLength = (if (startLength > 0) startLength - 1 else startLength)
            // Expected final size is the resume offset plus this reply's length. For example, 999
            // + 1001 gives 2000. A reply without a length (-1) gives no progress.
            val totalLength = adjustStartLength + length
            Logger.debug("writeFile() called with: startLength = $adjustStartLength,  totalLength = $totalLength")
            randomAccessFile.seek(adjustStartLength)
            val buffer = ByteArray(1024 * 4)
            // Progress example: resuming at 999 with total 2000, after 501 bytes curLength is
            // 1500, which gives 75 percent.
            var len = inputStream.read(buffer)
            var progress = 0
            var process: Long = 0
            while (len != -1) {
                randomAccessFile.write(buffer, 0, len)
                process += len
                val curLength = process + adjustStartLength
                // With length -1 this stays 0, which also avoids dividing by a total that could be
                // 998 or less.
                val tmpProgress = if (length < 0) 0 else (curLength * 100 / totalLength).toInt()
                //如果进度与之前进度相等，则不更新，如果更新太频繁，否则会造成界面卡顿
                if (progress != tmpProgress) {
                    progress = tmpProgress
                    ThreadUtils.mainHandler.post {
                        dispatchProgress(listener, tmpProgress, curLength, totalLength)
                    }
                }
                len = inputStream.read(buffer)
            }
            // Reached only when read returns -1, meaning the reply was consumed to its end.
            reportSuccess(url, listener, file, call)
        } catch (e: SocketException) {
            Logger.error("writeFile() called with: SocketException = $e")
            e.printStackTrace()
            // A socket error fails the download; the network message is given when the network is
            // reported unavailable.
            reportFail(url, listener,
                if (!NetworkUtil.isNetworkAvailable()) "网络可能存在异常，请稍后再试" else "文件下载失败", call)
        } catch (e: Exception) {
            Logger.error("writeFile() called with: e = $e")
            e.printStackTrace()
            reportFail(url, listener, "文件下载失败", call)
        } finally {
            try {
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                randomAccessFile?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun dispatchStart(listener: DownloadListener?, url: String) {
        listener?.onStart(url)
    }

    private fun dispatchProgress(
        listener: DownloadListener?,
        progress: Int,
        curLength: Long,
        totalLength: Long
    ) {
        listener?.onProgress(progress, curLength, totalLength)
    }

    /**
     * Replaces any earlier entry for the url. download has already cancelled that entry before
     * calling this.
     */
    @Synchronized
    private fun putCall(url: String, call: Call<ResponseBody>) {
        callMap[url] = call
    }

    //每次下载完成后，都要删除集合中已下载任务对应的call
    // A finished call passes itself and removes only its own entry, not a newer call for the url.
    @Synchronized
    private fun cancelDownloadCall(url: String, finished: Call<*>? = null) {
        try {
            // With no finished call (from download), any current call is cancelled and removed.
            // With a finished call, the entry is removed only if it is that same object.
            if (callMap.containsKey(url) && (finished == null || callMap[url] === finished)) {
                val call = callMap[url]
                call?.cancel()
                callMap.remove(url)
                Logger.debug("cancelDownloadCall() called with: url = $url, size = " + callMap.size)
            }
        } catch (e: java.lang.Exception) {
            Logger.error("cancelDownloadCall() called with: e = $e")
        }
    }

    /**
     * The listener runs later on the main thread, but the map entry is dropped right away on the
     * calling thread.
     */
    private fun reportFail(url: String, listener: DownloadListener?, msg: String, call: Call<*>) {
        ThreadUtils.mainHandler.post { dispatchFail(listener, url, msg) }
        cancelDownloadCall(url, call)
    }

    private fun dispatchFail(listener: DownloadListener?, url: String, msg: String) {
        listener?.onFail(url, msg)
    }

    private fun reportSuccess(url: String, listener: DownloadListener?, file: File, call: Call<*>) {
        ThreadUtils.mainHandler.post { dispatchSuccess(listener, url, file) }
        cancelDownloadCall(url, call)
    }

    private fun dispatchSuccess(listener: DownloadListener?, url: String, file: File) {
        listener?.onSuccess(url, file)
    }

    /**
     * Handles one url of a batch. A blank url counts as a failure, and an existing destination
     * counts as a success with no request. Otherwise the file is fetched into "<dest>.tmp" and
     * renamed when it succeeds.
     */
    private fun performDownload(url: String, cacheDir:File) {
        if(url.isNullOrBlank()) {
            ++downloadCountFail
            checkFinish()
            return
        }
        val destFile: File =  File(cacheDir, CacheFileUtils.getChildPath(url) )
        val destFileName = destFile.absolutePath
        if (destFile.exists()) {
            Logger.debug("performDownload() file exist, url = $url")
            ++downloadCountSuccess
            preDownloadPathList.add(destFileName)
            checkFinish()
        } else {
            Logger.debug("performDownload() called with: destFile = $destFileName")
            // The temp name keeps partial data across attempts so download can resume it. onFail
            // deletes it, so a failed file starts over next time.
            val tempFile: File = File("$destFileName.tmp")
            download(url, tempFile, object : DownloadListener {
                override fun onProgress(progress: Int, curLength: Long, totalLength: Long) {
                }

                override fun onStart(url: String) {
                    Logger.debug("performDownload onDownloadStart() called url = $url")
                }

                override fun onSuccess(url: String, file: File) {
                    Logger.info("performDownload onDownloadSuccess()")
                    ++downloadCountSuccess
                    file.renameTo(destFile)
                    preDownloadPathList.add(destFileName)
                    checkFinish()
                }

                override fun onFail(url: String,msg: String) {
                    Logger.error("performDownload onDownloadFail() called with: url = $url, msg = $msg")
                    tempFile.delete()
                    ++downloadCountFail
                    checkFinish()
                }
            })
        }
    }

    /**
     * Example: with total 3, two successes and one failure give 3 >= 3, so the callback gets the
     * two paths. An empty list never reaches this method, so its callback is never called.
     */
    private fun checkFinish() {
        if (downloadCountSuccess + downloadCountFail >= downloadCountTotal) {
            if (downloadCountFail > 0) {
                Logger.error(
                    "download finish success count " + downloadCountSuccess + "，" +
                            "but fail " + downloadCountFail
                )
            } else {
                Logger.info("download finish success count $downloadCountSuccess")
            }
            onListener?.invoke(preDownloadPathList)
        } else {
            Logger.debug("download doing... progress $downloadCountSuccess/$downloadCountTotal")
        }
    }

    /**
     * Starts one resumable download of url into targetFile. The listener is told the outcome
     * through the report methods.
     */
    fun download(url: String, targetFile: File, listener: DownloadListener?) {
        val targetDir = targetFile.parentFile
        if(targetDir != null && !targetDir.exists()  )  targetDir.mkdirs()  // this will create dirs

        // The old call's onFailure then reports with the old call, which no longer matches the
        // map, so the new call's entry survives.
        cancelDownloadCall(url) //启动一个下载任务之前，先把之前这个任务取消掉
        // Each call builds its own Retrofit on the shared download client. onResponse and the whole
        // file write run on a thread of the shared pool.
        val downloadApi = Retrofit.Builder()
            .baseUrl(ApiEndpoints.baseUrl)
            .client(downloadClient)
            .callbackExecutor(ThreadUtils.pool)
            .build()
            .create(
                DownloadApi::class.java
            )

        //如果文件已经下载了一部分，则获取已下载文件的长度，进行断点下载
        val startLength =
            if (targetFile.exists()) targetFile.length() //获取已下载文件的长度
            else 0L
        // Must stay in step with the seek offset in writeFile, or bytes would be skipped or
        // shifted.
        val adjustStartLength = if (startLength > 0) startLength - 1 else startLength
        // Example: a 1000-byte partial file gives "bytes=999-". A missing or empty file gives
        // "bytes=0-".
        val stringFormat =
            String.format(Locale.CHINESE, "bytes=%d-", adjustStartLength) //断点下载传递的范围参数
        Logger.debug("download() called with: range = $stringFormat")
        val call = downloadApi.fetchRange(stringFormat, url)
        putCall(url, call)
        // With callbackExecutor set to ThreadUtils.pool, both callbacks run on pool threads.
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onFailure(
                call: Call<ResponseBody?>,
                throwable: Throwable
            ) {
                Logger.error("onFailure() called with: throwable = $throwable")
                // Cancellation by cancelDownloadCall also arrives here, so a replaced download's
                // listener gets onFail.
                reportFail(url, listener, "网络可能存在异常，请稍后再试", call)
            }

            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                // Retrofit gives a null body for replies that are not successful, so such statuses
                // take the failure branch below.
                val body = response.body()
                if(body != null){
                    val time = System.currentTimeMillis()
                    val length = body.contentLength()
                    Logger.debug("download() called with: contentLength = $length")
                    // A complete file of N bytes asks for "bytes=(N-1)-", so the reply holds only
                    // its last byte. A length of 0 or 1 is treated as already downloaded, and the
                    // file is reported unchanged. A reply without a length (-1) is written out.
                    if(length in 0..1 ) {  // 已经下载过
                        body.close()
                        reportSuccess(url, listener, targetFile, call);
                        return;
                    }

                    // writeFile reads the stream to the end on this thread, so the finish logs
                    // below run after the write has ended.
                    val inputStream = body.byteStream()
                    // A full reply (200, the range ignored) is written from the start.
                    if (response.code() != 206) targetFile.delete()

                    //调用写入文件的函数
                    writeFile(url, targetFile, inputStream, length, listener, call)

                    Logger.info("downloadFinish() called with: file = " + targetFile.absolutePath + ", size = " + targetFile.length());
                    Logger.info("downloadFinish time = " + (System.currentTimeMillis() - time) + ", url = " + url);
                }else{
                    Logger.error("download onResponse() called with: body == null")
                    reportFail(url, listener, "网络可能存在异常，请稍后再试", call)
                }
            }
        })
    }

    /**
     * Fetches a fixed url into a .tmp file in the cache's temp folder and renames it to the final
     * name when it succeeds. Progress is only logged.
     */
    fun downloadSample(){
        val context: Context = ResUtils.getContext()
        val _downFile = File(CacheFileUtils.getCacheFile(context, "/temp"), CacheFileUtils.getChildPath("http://files.example/sample.pdf",));
        val _tempFile = File(_downFile.absolutePath  +".tmp");
        download("http://files.example/sample.pdf", _tempFile , object : DownloadListener {
            override fun onProgress(progress: Int, curLength: Long, totalLength: Long) {

                Logger.debug("onDownloadProgress() called with: progress = $progress")
            }

            override fun onStart(url: String) { }

            override fun onSuccess(url: String, file: File) {
                file.renameTo(_downFile)
                Logger.info("onDownloadSuccess() called with: url = $url, file = ${_downFile.absolutePath}")

            }

            override fun onFail(url: String, msg: String) {
                Logger.error("onDownloadFail() called with: url = $url, msg = $msg")
            }
        })
    }

    // it will create all files in destdir
    fun startDownloadList(cacheDir:File, list: List<String>?, onListener: ((List<String>) -> Unit)? = null ) {
        // A null list returns before any state is reset, so the previous batch's counters and
        // callback are left as they were.
        Logger.debug("startDownloadList() called with: list size = " + list?.size)
        if (list == null)
            return;

        // The total is set before the loop because files already on disk finish at once and call
        // checkFinish during the loop.
        downloadCountTotal = list.size
        downloadCountSuccess = 0
        downloadCountFail = 0
        this.onListener = onListener
        preDownloadPathList.clear()
        // Requests are started one after another; urls whose files already exist complete
        // synchronously inside this loop.
        for (url in list) {
            performDownload(url, cacheDir)
        }
    }

}
