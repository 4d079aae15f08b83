/*
 * Parcelable image ad with an image URL and a link URL. writeToParcel and CREATOR write and read
 * the two strings in the same order.
 */
package com.dorraria.comm.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/** An image ad: the picture and the link a tap opens. */
@Serializable
data class ImageAdInfo(var imageUrl: String = "", var linkUrl: String = "") : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(linkUrl)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageAdInfo> {
            // Reads in the order writeToParcel wrote. Because both fields are non-null strings,
            // the !! checks hold for parcels written by this class.
            override fun createFromParcel(parcel: Parcel) = ImageAdInfo(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<ImageAdInfo>(size)
        }
    }
}
