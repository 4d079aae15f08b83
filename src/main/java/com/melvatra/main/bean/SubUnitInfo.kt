/*
 * Serializable model of one sub-unit: day and night image addresses, a type, a status and popup
 * data, plus fields whose names start with local. Equality and hashing both use id, image,
 * imageNight, type, status and popup only.
 */
package com.melvatra.main.bean

import com.dorraria.comm.util.NightModeHelper
import kotlinx.serialization.Serializable

@Serializable
data class SubUnitInfo(
    var id: String = "",
    var name: String = "",
    var image: String = "",
    var imageNight: String = "",
    var type: Int = 0,
    var status: Int = 0, //1: 完成
    var popup: PopupInfo = PopupInfo(),

    var localStageId: Int = 0,
    var localParentType: Int = -1,
    var localParentId: String = ""
) {

    /**
     * Checked on every read, so the same object gives the other URL once night mode changes.
     */
    val imgUrl
        get() = if (NightModeHelper.isNightMode()) imageNight else image

    /**
     * True only for status 1; every other value, including the default 0, counts as unfinished.
     */
    fun isStateFinishAbsolute(): Boolean {
        return status == 1
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as SubUnitInfo

        // name and the local fields are not compared, so items that differ only there are equal.
        if (id != other.id) return false
        if (image != other.image) return false
        if (imageNight != other.imageNight) return false
        if (type != other.type) return false
        if (status != other.status) return false
        if (popup != other.popup) return false

        return true
    }

    /**
     * Mixes exactly the fields equals compares, so equal objects always hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + imageNight.hashCode()
        result = 31 * result + type
        result = 31 * result + status
        result = 31 * result + popup.hashCode()
        return result
    }


}
