package com.dorraria.comm.httpclient

import javax.net.ssl.SSLContext

object SslUtil {
    /** A TLS context over the platform's key and trust managers. */
    fun createSslContext(): SSLContext = SSLContext.getInstance("TLS").apply { init(null, null, null) }
}
