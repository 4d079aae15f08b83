package com.dorraria.comm.httpclient

/**
 * Property form of [isSuccess] for callers that read it as `response.isSuccess`.
 */
val HttpResponse<*>?.isSuccess: Boolean
    @JvmName("isSuccessProperty") get() = isSuccess()
