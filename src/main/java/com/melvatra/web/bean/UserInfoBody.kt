package com.melvatra.web.bean

import com.dorraria.comm.bean.UserInfo
import kotlinx.serialization.Serializable

/** Native → page message carrying the logged-in user (userInfoChanged). */
@Serializable
data class UserInfoBody(
    val action: String,
    val userInfo: UserInfo? = null
)
