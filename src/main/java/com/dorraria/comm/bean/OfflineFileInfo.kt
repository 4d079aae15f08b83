package com.dorraria.comm.bean

import kotlinx.serialization.Serializable

/** One offline file the server offers: name, where to fetch it, its size and MD5. */
@Serializable
data class OfflineFileInfo(
    val fileName: String = "",
    val url: String = "",
    val length: Long = 0,
    val md5: String = "",
)
