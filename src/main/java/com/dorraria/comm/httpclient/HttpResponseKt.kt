/*
 * Null-safe helpers: a missing message becomes empty, and success means code 0.
 */
package com.dorraria.comm.httpclient

fun HttpResponse<*>?.bodyOrEmpty() = this?.message.orEmpty()

fun HttpResponse<*>?.isSuccess() = this?.code == 0
