package com.melvatra.account.bean

import kotlinx.serialization.Serializable

/**
 * One group of the area-code list (e.g. "常用" or a letter), as `login/getCountryCode` returns it.
 */
@Serializable
data class AreaGroupInfo(
    val name: String = "",
    val list: List<AreaCodeInfo> = emptyList()
)

/** One country or region with its international dialling code (e.g. "中国", "86"). */
@Serializable
data class AreaCodeInfo(
    val name: String = "",
    val code: String = ""
)
