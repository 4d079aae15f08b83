package com.melvatra.main.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * 章节的鲸鱼气泡（home/v3.0/getWhaleInfo）
 */
@Parcelize
@Serializable
data class WhaleInfo(
    var text: String = "",
    var image: String = "",
    var imageNight: String = ""
) : Parcelable
