package com.melvatra.account.bean

import kotlinx.serialization.Serializable

/** Reply to an SMS-code request: the phone number the code was sent to. */
@Serializable
data class VerifyCodeBean(
    val phoneNum: String = ""
)
