package com.melvatra.account.bean

import kotlinx.serialization.Serializable

@Serializable
data class OperationBookBean(
    var title: String = "",
    var url: String = ""
)
