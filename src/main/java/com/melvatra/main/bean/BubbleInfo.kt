package com.melvatra.main.bean

import android.os.Parcelable
import com.dorraria.comm.util.NightModeHelper
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Defaults let missing fields decode; imgUrl has no backing field, so it is neither serialized nor
 * parcelled.
 */
@Serializable
@Parcelize
data class BubbleInfo(
    var bubbleText: String = "",
    var image: String = "",
    var imageNight: String = "",
    var highlightList: List<String>? = null
) : Parcelable {

    // Picks the night variant of the image while night mode is on
    val imgUrl: String
        get() = if (NightModeHelper.isNightMode()) imageNight else image
}
