package com.melvatra.main.bean

import kotlinx.serialization.Serializable

/**
 * Reply of home/v3.0/getAddedUnits: the units the user has added to study.
 */
@Serializable
data class AppendUnitBeanV3(
    var unitList: MutableList<UnitInfoV3> = mutableListOf()
)
