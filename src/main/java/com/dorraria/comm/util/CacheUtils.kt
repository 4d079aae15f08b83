package com.dorraria.comm.util

import android.content.Context
import java.io.File
import java.util.Locale

/**
 * The app's cache (internal and external cache folders: images, videos, downloaded words):
 * its size for display and clearing it.
 */
object CacheUtils {

    /** Total size of the cache folders, e.g. "3.25MB". */
    @JvmStatic
    fun getCacheSize(context: Context): String {
        val bytes = cacheDirs(context).sumOf { sizeOf(it) }
        return String.format(Locale.US, "%.2fMB", bytes / 1024.0 / 1024.0)
    }

    /** Deletes everything inside the cache folders, keeping the folders themselves. */
    @JvmStatic
    fun clearCache(context: Context) {
        cacheDirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    private fun cacheDirs(context: Context): List<File> = listOfNotNull(context.cacheDir, context.externalCacheDir)

    private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0L else file.length()
}
