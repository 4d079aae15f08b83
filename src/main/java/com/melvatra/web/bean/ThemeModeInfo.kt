/*
 * Theme mode value carried as ThemeModeBody's params.
 */
package com.melvatra.web.bean

import kotlinx.serialization.Serializable

@Serializable
data class ThemeModeInfo(val themeMode: Int)
