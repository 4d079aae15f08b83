package com.melvatra.main.bean

import kotlinx.serialization.Serializable

/**
 * 章节详情（home/v3.0/getChapterDetails）
 */
@Serializable
data class PartInfoV3(
    var partInfo: PartItemV3 = PartItemV3(),
    var unitList: MutableList<UnitInfoV3> = mutableListOf(),
    var whaleInfo: WhaleInfo? = null,
    var partLockedTitle: String = "",
    var partLockedDesc: String = ""
)
