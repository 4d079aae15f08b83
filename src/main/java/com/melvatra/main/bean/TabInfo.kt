package com.melvatra.main.bean

import kotlinx.serialization.Serializable

/**
 * 后台下发的底部 tab（common/appDynamicTab）：type 为 home / web / mine，web 类型打开 url
 */
@Serializable
data class TabInfo(
    var type: String = "",
    var name: String = "",
    var url: String = ""
) {
    companion object {
        const val TYPE_HOME = "home"
        const val TYPE_WEB = "web"
        const val TYPE_MINE = "mine"
    }
}
