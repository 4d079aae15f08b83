/*
 * Menu list from the server; each HomeMenuInfo carries a name, type, day and night images, and a
 * url.
 */
package com.melvatra.main.bean

import kotlinx.serialization.Serializable

/**
 * 首页菜单（home/v3.0/getMainMenuList）
 */
@Serializable
data class HomeMenuBean(
    var list: MutableList<HomeMenuInfo> = mutableListOf()
)

@Serializable
data class HomeMenuInfo(
    var name: String = "",
    var type: String = "",
    var image: String = "",
    var imageNight: String = "",
    var url: String = ""
)
