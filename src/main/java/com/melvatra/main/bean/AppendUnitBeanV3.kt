package com.melvatra.main.bean

import kotlinx.serialization.Serializable

/**
 * 追加到某单元之后的单元（home/v3.0/getAddedUnits）
 */
@Serializable
data class AppendUnitBeanV3(
    var unitList: MutableList<UnitInfoV3> = mutableListOf()
)
