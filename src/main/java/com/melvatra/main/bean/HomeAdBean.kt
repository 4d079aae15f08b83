package com.melvatra.main.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The home ad popup (user/popUpComment); an empty url means no popup.
 */
@Parcelize
@Serializable
data class HomeAdBean(
    var url: String? = null
) : Parcelable
