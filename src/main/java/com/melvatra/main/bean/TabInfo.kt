package com.melvatra.main.bean

import kotlinx.serialization.Serializable

/**
 * One server-driven bottom tab (common/appDynamicTab).
 */
@Serializable
data class TabInfo(
    var tabId: Int = 0,
    var name: String = "",
    var type: String = "",
    var url: String = ""
)
