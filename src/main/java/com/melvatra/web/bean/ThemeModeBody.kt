package com.melvatra.web.bean

import kotlinx.serialization.Serializable

/** Native → page message: the theme mode changed (themeModeChanged). */
@Serializable
data class ThemeModeBody(
    val method: String,
    val params: ThemeModeInfo? = null
)
