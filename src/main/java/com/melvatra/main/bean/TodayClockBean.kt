/*
 * Daily check-in popup data, made Parcelable, with a title, description, button text, optional
 * highlight strings and an optional list of day entries.
 */
package com.melvatra.main.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * 每日打卡弹窗（home/v3.0/getPunchInfoPopup）
 */
@Parcelize
@Serializable
data class TodayClockBean(
    var title: String = "",
    var desc: String = "",
    var button: String = "",
    var highlightList: List<String>? = null,
    var list: MutableList<TodayClockInfo>? = null
) : Parcelable

/**
 * One day entry; isToday stays null when it is absent.
 */
@Parcelize
@Serializable
data class TodayClockInfo(
    var name: String = "",
    var isComplete: Boolean = false,
    var isToday: Boolean? = null
) : Parcelable
