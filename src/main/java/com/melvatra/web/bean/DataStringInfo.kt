package com.melvatra.web.bean

import kotlinx.serialization.Serializable

/** The data part of a webSync message sent to a page. */
@Serializable
data class DataStringInfo(val data: String? = null)
