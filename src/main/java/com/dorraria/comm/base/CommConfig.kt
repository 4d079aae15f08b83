package com.dorraria.comm.base

import kotlinx.serialization.Serializable

/**
 * The app's common configuration (common/commonConfig).
 */
@Serializable
data class CommConfig(
    var feedbackUrl: String = "",
    var shareUrl: String = "",
    var wordDbVersion: Int = 0
)
