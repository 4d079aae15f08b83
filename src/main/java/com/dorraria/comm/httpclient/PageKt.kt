/*
 * A page counts as full when a nonzero pageSize equals the list size, e.g. 20 of 20.
 */
package com.dorraria.comm.httpclient

fun Page<*>?.isAllLoaded(): Boolean {
    return this?.let { pagex ->
        pagex.pageSize != 0 && pagex.pageSize == pagex.list.size
    } ?: false
}

/**
 * Gives pageNo + 1 only for a full page, otherwise null.
 */
fun Page<*>?.nextPageIndex() = isAllLoaded().takeIf { it }?.let { this?.pageNo?.plus(1) }
