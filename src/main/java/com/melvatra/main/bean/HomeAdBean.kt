package com.melvatra.main.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * 首页弹窗广告（user/popUpComment）：url 为空时不弹
 */
@Parcelize
@Serializable
data class HomeAdBean(
    var url: String? = null
) : Parcelable
