package com.melvatra.main.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * 单元方块上的子单元信息
 */
@Parcelize
@Serializable
data class SubUnitBeanV3(
    var id: String = "",
    var name: String = "",
    var status: Int = 0
) : Parcelable
