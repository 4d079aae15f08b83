package com.dorraria.comm.encrypt

import android.util.Base64

/** Reversible encoding of log lines, so each written record stays on one line of the log file. */
object CryptoUtil {
    @JvmStatic
    fun encode(text: String): String? = Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    @JvmStatic
    fun decode(text: String): String = String(Base64.decode(text, Base64.NO_WRAP), Charsets.UTF_8)
}
