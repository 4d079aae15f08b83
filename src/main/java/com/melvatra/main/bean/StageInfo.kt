/*
 * Holds one stage's id, name, remark, progress counts and button text, and can be serialized or
 * passed through an Android Parcel; writeToParcel and CREATOR must handle the fields in the same
 * order.
 */
package com.melvatra.main.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import parcel.Parcelized

@Serializable
@Parcelized
data class StageInfo(
    var stageId: Int = 0,
    var stageName: String = "",
    var remark: String = "",
    var currentProcess: Int = 0,
    var totalProcess: Int = 0,
    var button: String = ""
) : Parcelable {

    /**
     * Adding a field means writing it here and reading it in createFromParcel at the same
     * position, or every later field is read shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(stageId)
        parcel.writeString(stageName)
        parcel.writeString(remark)
        parcel.writeInt(currentProcess)
        parcel.writeInt(totalProcess)
        parcel.writeString(button)
    }

    /**
     * Zero means no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val stage_type_word = 1; // 单词学习阶段
        const val stage_type_micro_question = 2;  // 微测题阶段
        const val stage_type_kao = 3;  // kao阶段

        @JvmField
        val CREATOR: Parcelable.Creator<StageInfo> = object : Parcelable.Creator<StageInfo> {
            // The non-null assertions throw if the Parcel holds a null string.
            override fun createFromParcel(parcel: Parcel): StageInfo {
                // Fields are read in the same order writeToParcel writes them
                return StageInfo(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }

            // Returns nulls for the caller to fill.
            override fun newArray(size: Int): Array<StageInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
