/*
 * Copies plain text to the system clipboard through the application context from ResUtils,
 * replacing what was there.
 */
package com.dorraria.comm.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipboardUtils {
    /** Puts the text on the system clipboard. */
    @JvmStatic
    fun copy(text: String) {
        val clipboard = ResUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}
