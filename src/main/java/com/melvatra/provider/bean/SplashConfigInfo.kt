package com.melvatra.provider.bean

import kotlinx.serialization.Serializable

/**
 * Reply of common/spreadControlConfig: the splash picture, its link and how long it shows (seconds).
 */
@Serializable
data class SplashConfigInfo(
    var image: String = "",
    var url: String = "",
    var duration: Int = 0
)
