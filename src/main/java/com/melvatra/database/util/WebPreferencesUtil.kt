/*
 * Lazily builds a Room database named preferences.db on the first getDao call and keeps it in
 * daoSession for later calls. The public async helpers run on ThreadUtils.pool and go through
 * getDao, so they can use the database from background threads. One helper deletes every stored
 * row; the other formats all rows into text for a listener and the log. If the database build
 * throws, getDao returns null and the helpers skip their work.
 */
package com.melvatra.database.util

import androidx.room.Room
import com.melvatra.database.bean.PreferencesDbApi
import com.melvatra.database.bean.PreferencesDbHelp
import com.dorraria.comm.util.Logger
import com.dorraria.comm.util.ResUtils
import com.dorraria.comm.util.ThreadUtils

object WebPreferencesUtil {
    private const val TAG = "WebPreferencesUtil"
    private const val DB_NAME = "preferences.db"
    /**
     * Stays null until a build succeeds, so after a failed build the next getDao call tries again.
     */
    private var daoSession: PreferencesDbHelp? = null

    fun clearAsync() {
        ThreadUtils.pool.execute { clearAll() }
    }

    // =============== DAO ===============
    @Synchronized
    fun getDao(): PreferencesDbApi? {
        // The method is synchronized, so two pool threads calling it at the same moment create
        // only one database instance.
        if (daoSession == null) {
            initDao()
        }
        return daoSession?.getDao()
    }

    private fun initDao() {
        Logger.debug(TAG, "initDao() called $DB_NAME")
        try {
            val context = ResUtils.getApplication()
            daoSession = Room.databaseBuilder(context, PreferencesDbHelp::class.java, DB_NAME).build()
        } catch (e: Exception) {
            Logger.error(TAG, "initDao() called e = $e")
        }
    }

    /** 清除所有历史数据 */
    private fun clearAll() {
        // Reads all rows and then deletes that same list, so a row inserted between the two calls
        // is kept; the log shows whatever deleteList returns.
        getDao()?.queryAll()?.also { list ->
            Logger.debug(TAG, "clear() called count = ${getDao()?.deleteList(list)}")
        }
    }

    /**
     * The listener runs on the pool thread, not the caller's thread, and is skipped if the read
     * throws.
     */
    fun dumpPreferencesAsync(listener: ((result: String) -> Unit)? = null) {
        ThreadUtils.pool.execute { dumpPreferences(listener) }
    }

    /** 输出preferences表内容 */
    private fun dumpPreferences(listener: ((result: String) -> Unit)?) {
        try {
            val builder = StringBuilder()
            val tableInfos = getDao()?.queryAll()
            // With a null DAO the count is 0, and the listener still gets the header and a
            // trailing blank line; two rows give the header, two key lines, then the blank line.
            builder.append(">>> preferences count: ${tableInfos?.size ?: 0}").append("\n")
            tableInfos?.forEach {
                builder.append("> key = ${it.keyName}, value = ${it.keyValue}, extra = ${it.extra}, time = ${it.time}")
                builder.append("\n")
            }

            val result = builder.append("\n").toString()
            listener?.invoke(result)
            Logger.debug(TAG, "testPreferences() called result: $result")
        } catch (e: Exception) {
            Logger.error(TAG, "testPreferences() called e = $e")
            e.printStackTrace()
        }
    }
}
