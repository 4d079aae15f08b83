/*
 * Carries a payment type code and two optional payment info records, serializable and passable
 * through Android Parcels; each record is written after an int flag, 1 if present or 0 if absent.
 */
package com.dorraria.pay

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class PayParam(
	var payMoneyType: Int = 1,
	var bjPayInfo: BjPayInfo? = null,
	var jdPayInfo: JdPayInfo? = null
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}
	
	/**
	 * Write order must match createFromParcel field for field.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(payMoneyType)
		bjPayInfo?.let {
			parcel.writeInt(1)
			it.writeToParcel(parcel, flags)
		} ?: parcel.writeInt(0)
		jdPayInfo?.let {
			parcel.writeInt(1)
			it.writeToParcel(parcel, flags)
		} ?: parcel.writeInt(0)
	}
	
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PayParam> = object : Parcelable.Creator<PayParam> {
			override fun createFromParcel(parcel: Parcel): PayParam {
				// Arguments run left to right, so reads follow the write order; a zero flag gives
				// null.
				return PayParam(
					parcel.readInt(),
					if (parcel.readInt() != 0) BjPayInfo.CREATOR.createFromParcel(parcel) else null,
					if (parcel.readInt() != 0) JdPayInfo.CREATOR.createFromParcel(parcel) else null,
				)
			}
			
			override fun newArray(size: Int): Array<PayParam?> {
				return arrayOfNulls(size)
			}
		}
	}
}
