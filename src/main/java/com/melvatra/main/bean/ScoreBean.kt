package com.melvatra.main.bean

import kotlinx.serialization.Serializable

/**
 * Reply of home/new/getScoreInfoList: the scores of the finished units of a target.
 */
@Serializable
data class ScoreBean(
    var targetId: String = "",
    var averageScore: Int = 0,
    var list: MutableList<UnitScoreInfo> = mutableListOf()
)

@Serializable
data class UnitScoreInfo(
    var unitId: String = "",
    var score: Int = 0
)
