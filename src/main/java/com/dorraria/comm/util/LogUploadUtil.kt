/*
 * Keeps an encrypted app log on disk and sends it to the server. appendLog stamps each line into
 * an in-memory buffer. Once the buffer holds 2 KB and the usepriv setting is on, the text goes to
 * the serial thread, where writeLog encodes it into 2.s, starts each new file with an encoded
 * header of device and user fields, and rotates the file to 1.f at 5 MiB. uploadLog drains the
 * buffer to disk the same way, then uploads up to two files in name order and deletes each one the
 * server accepts. While the uploads run, isUploading stops appendLog from flushing; the decode
 * methods read 2.s back into the debug log.
 */
package com.dorraria.comm.util

import android.content.Intent
import android.text.TextUtils
import com.melvatra.dict.api.UploadApi
import com.dorraria.comm.config.AppConfig
import com.dorraria.comm.encrypt.CryptoUtil
import com.dorraria.comm.httpclient.HttpClient
import com.dorraria.comm.httpclient.HttpResponse
import com.dorraria.comm.httpclient.ResponseCallback
import com.dorraria.comm.httpclient.SerialNothing
import com.dorraria.comm.permission.PermissionUtilEx
import com.dorraria.comm.util.net.NetworkUtil
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

object LogUploadUtil {
    private const val TAG = "LogUploadUtil"
    const val LINE = "\r\n"
    private const val LINE_BLOCK = "********** **********"
    /**
     * Counted in buffer characters, not bytes: 2048.
     */
    const val TWO_K = 2 * 1024 //写入文件的长度
    /**
     * appendLog drops a message longer than 10240 characters whole; it does not cut it down.
     */
    const val TEN_K = 10 * 1024 //单条日志最大的长度
    /**
     * Each stamp is 23 characters, so a buffered line costs the message plus 25 characters (stamp,
     * space, newline).
     */
    private var DATE_FORMATTER: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS")
    private val logBuffer = StringBuilder()
    private var isUploading = false
    private const val LOG_NAME = "2.s" //加密
    /**
     * Sorting by name puts 1.f before 2.s, so uploadLog sends the rotated, older file first.
     */
    private const val LOG_LAST_NAME = "1.f"
    /**
     * 5 × 1024 × 1024 = 5,242,880 bytes. The size is checked after each write, so a file can pass
     * this by one flushed block before it is rotated.
     */
    private const val ROTATE_SIZE = 5 * 1024 * 1024 //写满5M就重命名到1.f去

    /**
     * Every file path in this object is resolved from here; the l folder is created on demand.
     */
    private fun getLogDir(): File {
        val pic = CacheFileUtils.getCacheFile(ResUtils.getContext(), "/file")
        val logDir = File(pic, "l")
        if (!logDir.exists()) {
            logDir.mkdirs()
        }
        return logDir
    }

    /**
     * With a null, missing or zero-length file, the listener gets false at once; otherwise it is
     * called from the HTTP callback. Only a successful upload deletes the file, so a failed one
     * stays on disk for a later uploadLog.
     */
    private fun uploadLogFile(logFile: File?, onFinishListener: (Boolean) -> Unit) {
        if (logFile == null || !logFile.exists() || logFile.length() == 0L) {
            onFinishListener(false)
        } else {
            Logger.debug(
                TAG,
                "performUploadLog() called with: length = ${logFile.length()}, logFile = ${logFile.absolutePath}"
            )
            HttpClient.getInstance().createService(UploadApi::class.java)
                .uploadLog(
                    HttpClient.createFilePart(logFile, null)
                )
                .enqueue(object : ResponseCallback<HttpResponse<SerialNothing>>() {
                    override fun onException(code: Int, msg: String) {
                        Logger.error(TAG, "performUploadLog() onException code = $code, msg = $msg")
                        onFinishListener.invoke(false)
                    }

                    override fun onSuccess(response: HttpResponse<SerialNothing>) {
                        // The delete runs inside the log text, and true is reported even if the
                        // delete returned false.
                        Logger.debug(TAG, "performUploadLog() success delete = ${logFile.delete()}, log: ${logFile.absolutePath}")
                        onFinishListener.invoke(true)
                    }
                })
        }
    }

    /**
     * Only called from tasks posted to the serial thread, so creating, appending to and rotating
     * the file don't interleave between callers.
     */
    private fun writeLog(msg: String) {
        if (TextUtils.isEmpty(msg)) return
        try {
            val time = System.currentTimeMillis()
            val log = getLogFile()
            // A missing file (first use, or after rotation or deletion) gets the header line
            // before the message, so every file starts with the device and user fields.
            if (!log.exists()) {
                log.createNewFile()
                // DATE_FORMATTER is shared with appendLog on app threads, so it is used under its lock.
                val timeField = "createTime=" + synchronized(this) { DATE_FORMATTER.format(Date()) } + " "
                val userPhoneField = "userPhone=" + UserManager.getInstance().getUserInfo().phoneNum + " "
                val versionField = "version=" + DeviceUtil.getVersionName() + " "
                val osField = "os=" + DeviceUtil.getOsVersion() + " "
                val modelField = "model=" + DeviceUtil.getDeviceModel() + " "
                val deviceIdField = "deviceId=" + DeviceIdProvider.getDeviceId() + " "
                val channelField = "channel=" + ChannelUtils.getChannel() + " "
                val networkField = "networkType=" + NetworkUtil.getNetworkType() + " "

                val head = StringBuffer()
                    .append(timeField)
                    .append(userPhoneField)
                    .append(versionField)
                    .append(osField)
                    .append(modelField)
                    .append(deviceIdField)
                    .append(channelField)
                    .append(networkField)
                    .toString()

                // Appending keeps earlier records. The header is written before the message, so it
                // is always the first line of a file.
                // use closes (and so flushes) the writers on every way out.
                val fw = FileWriter(log, true)
                val bl = BufferedWriter(fw)
                bl.use {
                    bl.write(CryptoUtil.encode(head))
                    bl.write(LINE)

                    val msgEncode = CryptoUtil.encode(msg)
                    // A null encoding returns from writeLog and skips the size check below; use
                    // still closes the writer, so a new file keeps just its header.
                    msgEncode ?: return
                    bl.write(msgEncode)
                    bl.write(LINE)
                }
            } else {
                // An existing file only gets the encoded block, followed by LINE.
                val fw = FileWriter(log, true)
                val bl = BufferedWriter(fw)
                bl.use {
                    val msgEncode = CryptoUtil.encode(msg)
                    msgEncode ?: return
                    bl.write(msgEncode)
                    bl.write(LINE)
                }
            }
            // Example: at 5,300,000 bytes the file is renamed to 1.f, replacing any earlier 1.f,
            // and the next write starts a fresh 2.s with a new header. At 15,728,640 bytes or more
            // it is deleted instead.
            val logLength = log.length()
            if (logLength >= 3 * ROTATE_SIZE) {
                log.delete()
                Logger.error(TAG, "writeLog() file delete")
            } else if (logLength >= ROTATE_SIZE) {
                val last = File(getLogDir(), LOG_LAST_NAME)
                if (last.exists()) {
                    last.delete()
                }
                log.renameTo(last)
                Logger.warn(TAG, "writeLog() renameTo called")
            }
        } catch (e: Exception) {
            Logger.error(TAG, "--Msg--writeLog called e: $e")
        }
    }

    /**
     * Always the active file, 2.s. The rotated 1.f is only reached through the directory listing
     * in uploadLog.
     */
    fun getLogFile(): File {
        return File(getLogDir(), LOG_NAME)
    }

    /**
     * NEW_TASK lets startActivity run from a context that need not be an Activity. Failures, such
     * as no app to handle the intent, are only logged.
     */
    fun openLog(file: File) {
        try {
            val uri = PermissionUtilEx.getUriForFile(file)
            Logger.debug(TAG, "open() called uri = $uri")
            val i = Intent(Intent.ACTION_VIEW, uri)
            i.setDataAndType(uri, "text/plain")
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ResUtils.getContext().startActivity(i)
        } catch (e: Exception) {
            Logger.debug("open() called e = $e")
        }
    }

    /**
     * Loads every line of 2.s into memory, then decodes and logs at most the first 10. Indexes
     * past the end are skipped, and the file is never changed.
     */
    fun decodeLogLines() {
        try {
            val logFile = getLogFile()
            Logger.debug(TAG, "testDecode() called file length = ${logFile.length()}")
            val fileReader = FileReader(logFile)
            val bufReader = BufferedReader(fileReader)

            val lines = ArrayList<String>()
            var line: String? = null
            while (bufReader.readLine().also { line = it } != null) {
                lines.add(line!!)
            }
            fileReader.close()
            bufReader.close()
            Logger.debug(TAG, "testDecode() called line size = ${lines.size}")
            for (i in 0 until 10) {
                val entry = lines.getOrNull(i)
                if (entry == null) {
                    continue
                }
                Logger.debug(
                    TAG,
                    "testDecode() called i = $i, msg = ${CryptoUtil.decode(entry)}"
                )
            }
        } catch (e: IOException) {
            Logger.error(TAG, "testDecode() called e = $e")
            e.printStackTrace()
        }
    }

    /**
     * Lines are joined with no separator and then split on LINE_BLOCK. With no LINE_BLOCK in the
     * text, the whole file is a single piece, and that piece is decoded.
     */
    fun decodeLogBlocks() {
        try {
            val logFile = getLogFile()
            val fileReader = FileReader(logFile)
            val bufReader = BufferedReader(fileReader)
            val builder = StringBuilder()
            var line: String? = null
            while (bufReader.readLine().also { line = it } != null) {
                builder.append(line!!)
            }
            fileReader.close()
            bufReader.close()
            val lines = builder.toString()
            val blocks = lines.split(LINE_BLOCK)
            Logger.debug(TAG, "testDecode() called block size = ${blocks.size}")
            for (i in 0 until 10) {
                val block = blocks.getOrNull(i)
                if (block == null) {
                    continue
                }
                Logger.debug(
                    TAG,
                    "testDecode() called i = $i, msg = ${CryptoUtil.decode(block)}"
                )
            }
        } catch (e: IOException) {
            Logger.error(TAG, "testDecode() called e = $e")
            e.printStackTrace()
        }
    }

    //region log
    @Synchronized
    fun appendLog(msg: String) {
        try {
            // The check runs before stamping, so the limit applies to the caller's text. The
            // 1024-character prefix can't overrun, since the length is over 10240.
            if (msg.length > TEN_K) {
                Logger.warn(
                    TAG,
                    "appendLog() msg too large, length = ${msg.length}, prefix = ${msg.subSequence(0, 1024)}"
                )
                return
            }
            // The shared formatter is only used here under the @Synchronized lock.
            val log = DATE_FORMATTER.format(Date()) + " " + msg
            logBuffer.append(log)
            logBuffer.append('\n')
            //日志太多刷入
            if (logBuffer.length >= TWO_K) {
                // When this setting is off, the lines stay in the buffer and grow until a later
                // call or uploadLog takes them.
                val userPriv = KeyValueStore.getBoolean("setting", "usepriv", false)
                if (!userPriv) {
                    return
                }
                //如果正在上传日志,则不触发写入,防止和写操作冲刷
                if (isUploading) {
                    return
                }
                // The copy and clear happen under the lock, and the disk write runs later on the
                // serial thread. If serialThreadHandler is null, the post is skipped after the
                // buffer was already cleared.
                val content = logBuffer.toString()
                logBuffer.clear()
                ThreadUtils.serialThreadHandler?.post {
                    writeLog(content)
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, "appendLog() called with: e = $e")
        }
    }
    //endregion

    //region upload
    fun uploadLog() {
        if (!AppConfig.UPLOAD_LOG) {
            return
        }
        val network = NetworkUtil.isNetworkAvailable(ResUtils.getContext())
        Logger.debug(TAG, "uploadLog() called checkNetWork: $network")
        if (!network) {
            return
        }
        ThreadUtils.serialThreadHandler?.post {
            try {
                // Pending lines are written to disk first so the upload includes them. An empty
                // buffer makes writeLog return without writing.
                // Taken under appendLog's lock, so no line is added between the copy and the clear.
                val msg: String
                synchronized(this) {
                    msg = logBuffer.toString()
                    logBuffer.clear()
                }
                writeLog(msg)

                // listFiles gives null when the folder can't be listed. Both that and an empty
                // folder end the task before isUploading is set.
                val logFiles = getLogDir().listFiles()
                if (logFiles.isNullOrEmpty()) {
                    return@post
                }
                logFiles.sortBy {
                    it.name
                }
                // Set before the chained uploads and cleared in the last callback or on an
                // exception. While it is set, appendLog does not flush.
                isUploading = true
                //依次上传两个日志文件,结束后清除上传标记
                uploadLogFile(logFiles.getOrNull(0)) {
                    uploadLogFile(logFiles.getOrNull(1)) {
                        isUploading = false
                        Logger.debug(TAG, "uploadLog() called finish")
                    }
                }
            } catch (e: Exception) {
                Logger.error(TAG, "--Msg--uploadLog() called e: $e")
                // If anything in the task throws, the flag is cleared so appendLog can flush
                // again.
                isUploading = false
            }
        }
    }
    //endregion
}
