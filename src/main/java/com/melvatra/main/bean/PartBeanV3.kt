package com.melvatra.main.bean

import kotlinx.serialization.Serializable

/**
 * 章节列表（home/v3.0/getChapterInfos）：每个章节的单元由 getChapterDetails 另取
 */
@Serializable
data class PartBeanV3(
    var targetId: String = "",
    var currentPartId: Int = 0,
    var list: MutableList<PartItemV3> = mutableListOf()
)

/**
 * partStatus：0 锁定，1 完成，2 进行中
 */
@Serializable
data class PartItemV3(
    var partId: Int = 0,
    var partName: String = "",
    var url: String = "",
    var partStatus: Int = -1
)
