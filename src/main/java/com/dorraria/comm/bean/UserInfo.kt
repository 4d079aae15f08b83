/*
 * Holds a user's profile and login token as a data class that kotlinx serialization can encode and
 * Android can send in a Parcel. clone() makes a shallow copy through Object.clone and, if that
 * yields nothing, decodes a copy stored as JSON in KeyValueStore. Parcel writing and reading go
 * field by field in constructor order, so the two must change together.
 */
package com.dorraria.comm.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.dorraria.comm.extension.jsonParseObj
import com.dorraria.comm.util.KeyValueStore
import com.dorraria.comm.util.Logger
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString

/**
 * @desc:  用户信息
 */
@Serializable
data class UserInfo(
    var token: String = "",
    var phoneNum: String = "",
    var nickName: String = "",
    var wechatNickName: String = "",
    var school: String = "",
    var avatar: String = "",
    var userId: Long = -1,
    var wechatId: String = "",
    var wechatAvatar: String = "",
):Cloneable, Parcelable {
    /**
     * Object.clone copies each field's reference; the strings are immutable, so the copy shares
     * them.
     */
    public override fun clone(): UserInfo {
        var userInfo:UserInfo? =null
        try {
            userInfo = super.clone() as UserInfo
        } catch ( e: Exception) {
            Logger.error("clone() called e: $e")
        }
        Logger.debug("clone() called userInfo: $userInfo")
        // Reached only when super.clone() threw, since a successful clone is never null.
        if (userInfo == null) {
            // fall back to the stored copy of the user info
            try {
                val userInfoStr = KeyValueStore.getString("user", "usinfoer", null)
                if (!TextUtils.isEmpty(userInfoStr)) {
                    val json = jsonParseObj
                    var decoded: UserInfo? = null
                    // A stored literal "null" is skipped like blank text, so decoded stays null.
                    if (!userInfoStr.isNullOrBlank() && userInfoStr != "null") {
                        try {
                            decoded = json.decodeFromString<UserInfo>(userInfoStr)
                        } catch (e:Exception) {
                            Logger.error("decode() called with: string = $userInfoStr")
                            Logger.error("Json.decode e: $e")
                        }
                    }
                    userInfo = decoded
                }
            } catch ( e: Exception) {
                Logger.error("getUserInfo() called e: $e")
            }
        }
        // Throws NullPointerException when neither the copy nor the stored decode gave a value.
        return userInfo!!
    }

    override fun describeContents(): Int {
        // Zero reports that the parcel holds no file descriptors.
        return 0
    }

    /**
     * userId is written as a long between avatar and wechatId; createFromParcel reads in exactly
     * this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(token)
        out.writeString(phoneNum)
        out.writeString(nickName)
        out.writeString(wechatNickName)
        out.writeString(school)
        out.writeString(avatar)
        out.writeLong(userId)
        out.writeString(wechatId)
        out.writeString(wechatAvatar)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = object : Parcelable.Creator<UserInfo> {
            // The non-null assertions hold because writeToParcel writes only non-nullable String
            // fields.
            override fun createFromParcel(parcel: Parcel): UserInfo {
                return UserInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<UserInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

}
