package com.dorraria.pay

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * The own-pay part of PayParam; callers only pass it along (Parcelable and serializable).
 */
@Serializable
class BjPayInfo : Parcelable {
	override fun describeContents(): Int = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<BjPayInfo> = object : Parcelable.Creator<BjPayInfo> {
			override fun createFromParcel(parcel: Parcel): BjPayInfo = BjPayInfo()
			override fun newArray(size: Int): Array<BjPayInfo?> = arrayOfNulls(size)
		}
	}
}
