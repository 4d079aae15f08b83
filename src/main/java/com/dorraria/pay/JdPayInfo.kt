package com.dorraria.pay

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * The JD-pay part of PayParam; callers only pass it along (Parcelable and serializable).
 */
@Serializable
class JdPayInfo : Parcelable {
	override fun describeContents(): Int = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<JdPayInfo> = object : Parcelable.Creator<JdPayInfo> {
			override fun createFromParcel(parcel: Parcel): JdPayInfo = JdPayInfo()
			override fun newArray(size: Int): Array<JdPayInfo?> = arrayOfNulls(size)
		}
	}
}
