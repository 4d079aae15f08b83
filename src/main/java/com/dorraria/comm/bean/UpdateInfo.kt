/*
 * Holds one update-check answer, which can be decoded with kotlinx serialization and passed
 * between Android components as a Parcelable. The integer flags from the server are turned into
 * boolean checks. writeToParcel and ParcelCreator must stay in the same field order, because the
 * parcel carries values by position only. The history list is stored as a count followed by each
 * entry's own parcel form.
 */
package com.dorraria.comm.bean

import android.os.Parcel
import android.os.Parcelable
import com.dorraria.comm.util.NightModeHelper
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so fields missing from the serialized input take these values
 * instead of failing.
 */
@Serializable
data class UpdateInfo(
    var needUpdate: Int = 0,        //是否需要升级 1是 0否
    var updateTitle: String = "",   //升级标题
    var updateSubtitle: String = "",//升级副标题
    var lastVersion: String = "",   //升级的版本名
    var appUrl: String = "",        //apk的下载地址
    var size: Long = 0,
    var h5Url: String = "",         //h5链接，如果有下载APP使用这个link进行跳转
    var animationUrl: String = "",  //弹窗动画地址
    var animationUrlNight: String = "",  //弹窗动画地址
    var updateType: Int = 0,        //升级的方式 0非强制，>0强制
    var gray: Int = 0,              //灰度策略，大于0的数字表示需要灰度
    var updateInfo: List<String> = emptyList(),  //本次升级的信息
    var allowSkip: Int = 0,    //强制更新tip，是否允许跳过，1 展示，0 不展示
    var inStationNew: Int = 0,    //0升级弹窗 1非升级弹框
    var md5: String = "",    // apk md5码
    var cancelDesc: String = "取消",    //取消按钮展示内容
    var installDesc: String = "升级",    //升级按钮展示内容
    var historyList: List<UpdateDescInfo> = emptyList(),   //更新历史数据
): Parcelable {

    /**
     * Only exactly 1 counts, so a value of 2 gives false.
     */
    fun isAllowSkip(): Boolean {
        return allowSkip == 1
    }

    /**
     * This is true for 0, which is the upgrade-dialog case, and false for 1.
     */
    fun isInStationNew(): Boolean {
        return inStationNew == 0
    }

    /**
     * Any positive updateType means a forced update, while 0 or a negative value does not.
     */
    fun isForceUpdate(): Boolean {
        return updateType > 0
    }

    fun isGray(): Boolean {
        return gray > 0
    }

    fun isNeedUpdate(): Boolean {
        return needUpdate == 1
    }

    // Property forms of the checks above, as Kotlin callers read them.
    val isNeedUpdate: Boolean
        @JvmName("needUpdateValue") get() = isNeedUpdate()

    val isInStationNew: Boolean
        @JvmName("inStationNewValue") get() = isInStationNew()

    /** An answer the app can act on: no update, or an update with a package to fetch. */
    val isValid: Boolean
        get() = !isNeedUpdate() || appUrl.isNotEmpty()

    /**
     * Night mode is checked on each call, so the same instance can return different URLs if the
     * mode changes.
     */
    fun getThemeAnimationUrl(): String {
        return if (NightModeHelper.isNightModeOpened()) animationUrlNight else animationUrl
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(needUpdate)
            writeString(updateTitle)
            writeString(updateSubtitle)
            writeString(lastVersion)
            writeString(appUrl)
            writeLong(size)
            writeString(h5Url)
            writeString(animationUrl)
            writeString(animationUrlNight)
            writeInt(updateType)
            writeInt(gray)
            writeStringList(updateInfo)
            writeInt(allowSkip)
            writeInt(inStationNew)
            writeString(md5)
            writeString(cancelDesc)
            writeString(installDesc)
            // The count tells the reader how many entries follow. For example, two entries are
            // written as 2 and then two records.
            writeInt(historyList.size)
            historyList.forEach { info ->
                info.writeToParcel(out, flags)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UpdateInfo> = ParcelCreator()

    }

    class ParcelCreator : Parcelable.Creator<UpdateInfo> {

        /**
         * The constructor arguments are read in the exact order writeToParcel wrote them. The !!
         * holds because every written string is non-null.
         */
        override fun createFromParcel(parcel: Parcel): UpdateInfo {
            return with(parcel) {
                UpdateInfo(
                    readInt(),              //needUpdate
                    readString()!!,         //updateTitle
                    readString()!!,         //updateSubtitle
                    readString()!!,         //lastVersion
                    readString()!!,         //appUrl
                    readLong(),             //size
                    readString()!!,         //h5Url
                    readString()!!,         //animationUrl
                    readString()!!,         //animationUrlNight
                    readInt(),              //updateType
                    readInt(),              //gray
                    createStringArrayList()!!,    //updateInfo
                    readInt(),              //allowSkip
                    readInt(),              //inStationNew
                    readString()!!,         //md5
                    readString()!!,         //cancelDesc
                    readString()!!,         //installDesc
                    readInt().let { size ->
                        (0 until size).mapTo(ArrayList<UpdateDescInfo>(size)) {
                            // Each call reads the next entry from the shared parcel position.
                            UpdateDescInfo.CREATOR.createFromParcel(parcel)
                        }
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<UpdateInfo?> {
            return arrayOfNulls(size)
        }

    }

}
