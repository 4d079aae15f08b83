package com.melvatra.main.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The sub-unit a unit may carry.
 */
@Parcelize
@Serializable
data class SubUnitBeanV3(
    var id: String = "",
    var status: Int = -1
) : Parcelable
