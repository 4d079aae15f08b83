package com.melvatra.main.bean

import kotlinx.serialization.Serializable

/**
 * Reply of home/v3.0/getChapterInfos: the parts of the target and the one being studied.
 */
@Serializable
data class PartBeanV3(
    var targetId: String = "",
    var currentPartId: Int = 0,
    var list: MutableList<PartBaseInfoV3> = mutableListOf()
)

/**
 * A part's header. partStatus: -1 unknown, 0 locked, 1 finished, 2 in progress.
 */
@Serializable
data class PartBaseInfoV3(
    var partId: Int = 0,
    var partName: String = "",
    var url: String = "",
    var partStatus: Int = -1
)
