package com.melvatra.main.bean

import kotlinx.serialization.Serializable

/**
 * Reply of home/v3.0/getChapterDetails: one part with its units.
 */
@Serializable
data class PartInfoV3(
    var partInfo: PartBaseInfoV3 = PartBaseInfoV3(),
    var unitList: MutableList<UnitInfoV3> = mutableListOf(),
    var whaleInfo: WhaleInfo? = null,
    var partLockedTitle: String = "",
    var partLockedDesc: String = ""
)
