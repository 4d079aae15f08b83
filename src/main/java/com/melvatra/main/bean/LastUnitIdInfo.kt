package com.melvatra.main.bean

import kotlinx.serialization.Serializable

/**
 * The last unit opened in a stage, kept in the key-value store by UnitInfoV3.
 */
@Serializable
data class LastUnitIdInfo(val stageId: Int, var id: String)
