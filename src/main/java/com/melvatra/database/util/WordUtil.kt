package com.melvatra.database.util

import androidx.room.Room
import app.api.ApiEndpoints
import com.dorraria.comm.httpclient.DownloadManager
import com.dorraria.comm.util.Logger
import com.dorraria.comm.util.ResUtils
import com.melvatra.database.bean.WordApi
import com.melvatra.database.bean.WordDbHelp
import com.melvatra.database.bean.WordInfo
import java.io.File
import java.util.concurrent.CompletableFuture

/**
 * The offline dictionary. The word database file is fetched from offline/newDB on first use and
 * then opened with Room. Lookups block, so callers run them off the main thread.
 */
class WordUtil private constructor() {
    companion object {
        private const val TAG = "WordUtil"
        private const val DB_NAME = "word_dict.db"
        private val single by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WordUtil() }

        @JvmStatic
        fun getInstance(): WordUtil = single
    }

    private var database: WordDbHelp? = null

    /** English words whose short definition contains the Chinese text, at most five. */
    fun queryWord(definition: String): List<WordInfo> {
        return getDao()?.queryWord("%$definition%") ?: emptyList()
    }

    /** The rows of the given English words. */
    fun queryWord(list: List<String>): List<WordInfo> {
        return getDao()?.queryWord(list) ?: emptyList()
    }

    /** Null while the database file can't be had; the next call tries again. */
    @Synchronized
    private fun getDao(): WordApi? {
        if (database == null) {
            initDao()
        }
        return database?.getDao()
    }

    private fun initDao() {
        try {
            val context = ResUtils.getContext()
            val file = context.getDatabasePath(DB_NAME)
            if (!file.exists() && !downloadDb(file)) {
                return
            }
            database = Room.databaseBuilder(context, WordDbHelp::class.java, DB_NAME).build()
            Logger.debug(TAG, "initDao() called $DB_NAME, size = ${file.length()}")
        } catch (e: Exception) {
            Logger.error(TAG, "initDao() called e = $e")
        }
    }

    /**
     * Downloads offline/newDB beside the target through DownloadManager, as the offline files are, and moves it in
     * place once it reads as SQLite. Its listener runs on the main thread, so this waits off it.
     */
    private fun downloadDb(file: File): Boolean {
        val tmp = File(file.path + ".tmp")
        val done = CompletableFuture<Boolean>()
        DownloadManager.getInstance().download(ApiEndpoints.buildApiUrl(ApiEndpoints.newDbPath), tmp,
            object : DownloadManager.DownloadListener {
                override fun onStart(url: String) {}
                override fun onProgress(progress: Int, curLength: Long, totalLength: Long) {}
                override fun onSuccess(url: String, written: File) { done.complete(true) }
                override fun onFail(url: String, msg: String) { done.complete(false) }
            })
        if (!done.get()) {
            Logger.error(TAG, "downloadDb() failed")
            return false
        }
        val header = tmp.inputStream().use { String(it.readNBytes(15), Charsets.US_ASCII) }
        if (header != "SQLite format 3") {
            Logger.error(TAG, "downloadDb() not a database, size = ${tmp.length()}")
            tmp.delete()
            return false
        }
        return tmp.renameTo(file)
    }
}
