package com.melvatra.main.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The tip the whale mascot shows over a part (home/v3.0/getWhaleInfo).
 */
@Parcelize
@Serializable
data class WhaleInfo(
    var text: String = "",
    var image: String = "",
    var imageNight: String = ""
) : Parcelable
