/*
 * Holds one home-page guide card that can be stored with kotlinx.serialization or passed between
 * Android components through a Parcel. writeToParcel writes the four strings, then a 0/1 flag for
 * whether contentList exists, then its size and each item. CREATOR reads the values back in
 * exactly that order, so the two must be changed together.
 */
package com.melvatra.main.bean

import android.os.Parcel
import android.os.Parcelable
import com.dorraria.comm.util.NightModeHelper
import kotlinx.serialization.Serializable

/**
 * 学习路径(首页学习卡片)
 */
@Serializable
data class HomeGuideInfo(
    var type: String = "",// 类型
    var title: String = "", // 标题
    var image: String = "",//图片
    var imageNight: String = "",//夜间模式图片
    var contentList: List<HomeGuideItemInfo>? = null,//内容列表
) : Parcelable {
    companion object {
        const val TYPE_UNREAD = 0
        const val TYPE_READ = 1
        const val GUIDE_UNIT_STUDY = "unitStatus"//单元学习描述
        const val GUIDE_UNIT_REVIEW = "reviewUnit"//单元复习描述
        const val GUIDE_UNIT_FAIL = "notReachStandard"//单元没过
        const val GUIDE_UNIT_STRONG= "strongUnit"//加强单元描述

        @JvmField
        val CREATOR = object : Parcelable.Creator<HomeGuideInfo> {
            override fun createFromParcel(source: Parcel): HomeGuideInfo {
                // The `!!` throws if a null string was read, but the four fields are non-null
                // Strings, so writeToParcel never writes null here.
                val type = source.readString()!!
                val title = source.readString()!!
                val image = source.readString()!!
                val imageNight = source.readString()!!
                // A two-item list arrives as 1, 2, item, item, while a null list arrives as a lone
                // 0.
                val contentList = if(source.readInt()==0){
                    null
                }else{
                    val size=source.readInt()
                    val arr =  ArrayList<HomeGuideItemInfo>(size)
                    for(item in 0 until size){
                        arr.add(HomeGuideItemInfo.CREATOR.createFromParcel(source))
                    }
                    arr
                }
                return HomeGuideInfo(
                    type,
                    title,
                    image,
                    imageNight,
                    contentList
                )
            }

            override fun newArray(size: Int): Array<HomeGuideInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
    fun getImgUrl():String{
        // The choice is made on each call from the current mode and is not stored, so a theme
        // switch changes later results.
        return  if(NightModeHelper.isNightMode()){
            imageNight
        }else image
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(title)
        out.writeString(image)
        out.writeString(imageNight)
        if(contentList==null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            // The size goes before the items so the reader can presize its ArrayList and know how
            // many items to read.
            out.writeInt(contentList!!.size)
            for(item in contentList!!){
                // Each item writes itself, and HomeGuideItemInfo.CREATOR must read it back in the
                // same format.
                item.writeToParcel(out,flags)
            }
        }
    }
}
