package com.melvatra.main.bean

import kotlinx.serialization.Serializable

/**
 * 顶部进度条（home/v3.0/getTopProgress）
 */
@Serializable
data class TargetProgressBean(
    var list: MutableList<TargetProgressInfo> = mutableListOf()
)

/**
 * 进度条上的一个单元点；local 开头的字段由本地按列表位置计算
 */
@Serializable
data class TargetProgressInfo(
    var partId: Int = 0,
    var unitStatus: Int = -1,
    var score: String = "",
    var isUnitNotDoing: Boolean = false,
    var localPartHeader: Boolean = false,
    var localPartFooter: Boolean = false,
    var localHeader: Boolean = false,
    var localFooter: Boolean = false,
    var localPosition: Int = 0
)
