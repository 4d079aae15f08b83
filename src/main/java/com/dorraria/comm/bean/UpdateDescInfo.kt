/*
 * Parcelable entry of the update history. writeToParcel writes the version, the time and the list
 * of change lines, and CREATOR reads them back in the same order.
 */
package com.dorraria.comm.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/** One earlier release in the update history: its version, date and change lines. */
@Serializable
data class UpdateDescInfo(
    var version: String = "",
    var time: String = "",
    var updateInfo: List<String> = emptyList(),
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(version)
        parcel.writeString(time)
        parcel.writeStringList(updateInfo)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UpdateDescInfo> {
            // The read order must match writeToParcel: version, then time, then the list. The
            // non-null fields let the !! checks succeed for parcels written here.
            override fun createFromParcel(parcel: Parcel) =
                UpdateDescInfo(parcel.readString()!!, parcel.readString()!!, parcel.createStringArrayList()!!)

            override fun newArray(size: Int) = arrayOfNulls<UpdateDescInfo>(size)
        }
    }
}
