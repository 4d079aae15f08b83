/*
 * Serializable holders for the v2 home: units with a lock status, guard images, chapter progress
 * counts, popup text, and a guide item that implements Parcelable by hand.
 */
package com.melvatra.main.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * v2 首页的单元（status：0 未解锁）
 */
@Serializable
data class UnitInfo(
    var id: String = "",
    var status: Int = -1
) {
    /**
     * Only status 0 counts as locked; the default -1 and any other value read as unlocked.
     */
    fun isStateLocked(): Boolean = status == 0
}

/**
 * v2 首页守护形象图片
 */
@Serializable
data class GuardImgInfo(
    var image: String = "",
    var imageNight: String = ""
)

/**
 * v2 章节进度
 */
@Serializable
data class PartProgressInfo(
    var current: Int = 0,
    var total: Int = 0
)

/**
 * v2 子单元弹窗文案
 */
@Serializable
data class PopupInfo(
    var title: String = "",
    var desc: String = ""
)

/**
 * 学习路径卡片里的一条内容
 */
@Serializable
data class HomeGuideItemInfo(
    var text: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The parcel holds only text, so createFromParcel must read exactly this one string back.
        out.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HomeGuideItemInfo> {
            // A null string read from the parcel becomes an empty string rather than failing.
            override fun createFromParcel(source: Parcel) = HomeGuideItemInfo(source.readString() ?: "")

            override fun newArray(size: Int): Array<HomeGuideItemInfo?> = arrayOfNulls(size)
        }
    }
}
