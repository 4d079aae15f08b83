package com.melvatra.web.bean

import kotlinx.serialization.Serializable

/** Native → page message carrying a typed string payload (webSync). */
@Serializable
data class StringBody(
    val action: String,
    val type: String? = null,
    val data: DataStringInfo? = null
)
