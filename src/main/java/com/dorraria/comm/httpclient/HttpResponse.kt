package com.dorraria.comm.httpclient

import kotlinx.serialization.Serializable

/**
 * Desc   : 响应参数
 */
@Serializable
data class HttpResponse<T>(
    val code: Int,
    val msg: String = "",
    var traceId: String = "",
    val data: T? = null
) {
    val message: String
        get() = msg
}

