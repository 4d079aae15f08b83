package com.melvatra.main.bean

import kotlinx.serialization.Serializable

/**
 * Reply of home/v3.0/getTopProgress: the units around the one being studied.
 */
@Serializable
data class TargetProgressBean(
    var targetId: String = "",
    var list: MutableList<TargetProgressInfo> = mutableListOf()
)

/**
 * One point of the progress strip; the local* fields are set by the app when it lays out the strip.
 */
@Serializable
data class TargetProgressInfo(
    var partId: Int = 0,
    var unitId: String = "",
    var unitStatus: Int = 0,
    var score: String = "",
    var isUnitNotDoing: Boolean = false,
    var localPartHeader: Boolean = false,
    var localPartFooter: Boolean = false,
    var localHeader: Boolean = false,
    var localFooter: Boolean = false,
    var localPosition: Int = 0
)
