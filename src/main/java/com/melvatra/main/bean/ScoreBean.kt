package com.melvatra.main.bean

import kotlinx.serialization.Serializable

/**
 * 目标分数列表（home/new/getScoreInfoList）
 */
@Serializable
data class ScoreBean(
    var list: MutableList<String> = mutableListOf()
)
