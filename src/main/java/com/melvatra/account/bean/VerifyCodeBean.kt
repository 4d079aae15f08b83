package com.melvatra.account.bean

import kotlinx.serialization.Serializable

/**
 * Reply of login/sendVerificationCode: the number the code was sent to.
 */
@Serializable
data class VerifyCodeBean(
    var phoneNum: String = ""
)
