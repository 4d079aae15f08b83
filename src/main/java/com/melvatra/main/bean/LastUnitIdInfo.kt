package com.melvatra.main.bean

import kotlinx.serialization.Serializable

/**
 * 每个阶段最后学习的单元（KV study/sdylastuit）
 */
@Serializable
data class LastUnitIdInfo(val stageId: Int, var id: String)
