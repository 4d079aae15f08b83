/*
 * Holds one page of a list result; serialized key pageNo fills page.
 */
package com.dorraria.comm.httpclient

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Page<T>(@SerialName("pageNo") val page:Int=0,
                   val pageSize:Int=0,
                   val total:Int=0,
                   val list:List<T> = emptyList()) {
    /**
     * Exposes page under the pageNo name too.
     */
    val pageNo: Int
        get() = page
}
