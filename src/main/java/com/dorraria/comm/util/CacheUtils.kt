/*
 * Measures and empties the internal cache folder and, when it exists, the external one.
 */
package com.dorraria.comm.util

import android.content.Context
import java.io.File
import java.util.Locale

/** Size and clearing of the app's caches (internal and external cache folders). */
object CacheUtils {
    @JvmStatic
    fun getCacheSize(context: Context): String {
        val bytes = cacheDirs(context).sumOf { size(it) }
        // The size is shown in MiB with one decimal: 1,572,864 bytes gives "1.5MB", and an empty
        // cache gives "0MB".
        return if (bytes == 0L) "0MB" else String.format(Locale.US, "%.1fMB", bytes / (1024.0 * 1024.0))
    }

    @JvmStatic
    fun clearCache(context: Context) {
        // Deletes each folder's contents but keeps the folders themselves.
        cacheDirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    private fun cacheDirs(context: Context): List<File> = listOfNotNull(context.cacheDir, context.externalCacheDir)

    private fun size(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { size(it) } ?: 0L else file.length()
}
