/*
 * Reads the bundled vConsole asset, appends a statement creating a VConsole, and returns that
 * script, or an empty string if reading fails.
 */
package com.melvatra.web.base

import android.content.Context

fun Context.getVConsoleScript(): String {
    try {
        resources.assets.open("js/vconsole.min.js").use { ins ->
            val buffer = ByteArray(ins.available())
            ins.read(buffer)
            return (" \n" +
                    "            ${String(buffer)}\n" +
                    "            var vConsole = new VConsole();\n" +
                    "        ").trimIndent()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ""
}
