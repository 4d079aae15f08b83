package com.melvatra.main.bean

import kotlinx.serialization.Serializable

@Serializable
data class HomeMenuBean(
    var list: MutableList<HomeMenuInfo> = mutableListOf()
)

/**
 * One home menu entry; type "back" and "update" have built-in icons, the others image/imageNight.
 */
@Serializable
data class HomeMenuInfo(
    var name: String = "",
    var type: String = "",
    var image: String = "",
    var imageNight: String = ""
)
