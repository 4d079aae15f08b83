package com.melvatra.account.bean

import kotlinx.serialization.Serializable

/**
 * One group of the area-code list (login/getCountryCode): a group title and its areas.
 */
@Serializable
data class AreaGroupInfo(
    var name: String = "",
    var list: List<AreaCodeInfo> = emptyList()
)

@Serializable
data class AreaCodeInfo(
    var name: String = "",
    var code: String = ""
)
