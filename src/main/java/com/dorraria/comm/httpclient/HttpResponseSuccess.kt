package com.dorraria.comm.httpclient

/**
 * isSuccess() read as a property (response.isSuccess), as the view models read it.
 */
val HttpResponse<*>?.isSuccess: Boolean
    get() = isSuccess()
