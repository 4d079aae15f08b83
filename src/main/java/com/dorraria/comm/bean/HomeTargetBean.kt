package com.dorraria.comm.bean

import kotlinx.serialization.Serializable

/**
 * The user's study target (home/new/getUserTargetInfo).
 */
@Serializable
data class HomeTargetBean(
    var targetId: String = "",
    var targetName: String = "",
    var targetVersion: Int = 0
)
