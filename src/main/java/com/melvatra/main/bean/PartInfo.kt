/*
 * Holds one serializable chapter record, mapping server keys such as chapterFinishedType and
 * chapterProcess onto renamed properties, with status checks and a lock-text comparison. equals
 * and hashCode are written by hand so that localStageId, unlike every other constructor property,
 * has no effect on equality or hashing.
 */
package com.melvatra.main.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a missing JSON key decodes to it, e.g. partStatus becomes -1
 * when chapterFinishedType is absent.
 */
@Serializable
data class PartInfo(
    var id: Int = 0,
    var name: String = "",
    var url: String = "",
    var unitCount: Int = 0,
    @SerialName("chapterFinishedType")
    var partStatus: Int = -1,//-1默认，0锁定，1完成，2进行中
    @SerialName("chapterLockedTextTitle")
    var partLockedTitle: String = "",//标题
    @SerialName("chapterLockedText")
    var partLockedDesc: String = "",//说明

    var unitList: MutableList<UnitInfo> = mutableListOf(),

    /**
     * 守护形象图片信息列表
     */
    var ipImageInfoList: MutableList<GuardImgInfo> = mutableListOf(),
    @SerialName("chapterProcess")
    var partProgressInfo: PartProgressInfo? = null,
    var localStageId: Int = 0  // 章节所属的stageId
) {
    companion object {
        /**
         * These cover codes 0 to 2; the default -1 matches none, so both isStateDoing and
         * isStateLocked return false for it.
         */
        const val PART_LOCKED = 0
        const val PART_FINISH = 1
        const val PART_DOING = 2

        /**
         * True when either the locked title or the locked description differs; no other field is
         * compared.
         */
        fun isPartLockTextChanged(lastPartInfo: PartInfo, newPartInfo: PartInfo) =
            lastPartInfo.partLockedTitle != newPartInfo.partLockedTitle || lastPartInfo.partLockedDesc != newPartInfo.partLockedDesc
    }


    fun isStateDoing() = partStatus == PART_DOING
    fun isStateLocked() = partStatus == PART_LOCKED


    /**
     * 简单信息打印
     */
    fun toStringSimple(): String {
        // unitList and ipImageInfoList are left out to keep the output short.
        return "PartInfo(id=$id, name='$name', url='$url', unitCount=$unitCount, partStatus=$partStatus, partLockedTitle='$partLockedTitle', partLockedDesc='$partLockedDesc', partProgressInfo=$partProgressInfo, localStageId=$localStageId)"
    }

    // localStageId 不参与比较
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PartInfo

        if (id != other.id) return false
        if (name != other.name) return false
        if (url != other.url) return false
        if (unitCount != other.unitCount) return false
        if (partStatus != other.partStatus) return false
        if (partLockedTitle != other.partLockedTitle) return false
        if (partLockedDesc != other.partLockedDesc) return false
        // List equality compares elements in order using each element's own equals.
        if (unitList != other.unitList) return false
        if (ipImageInfoList != other.ipImageInfoList) return false
        if (partProgressInfo != other.partProgressInfo) return false

        return true
    }

    // localStageId 不参与计算
    override fun hashCode(): Int {
        // Combines with a multiplier of 31 the same ten fields that equals checks, so equal parts
        // hash equally; a null partProgressInfo contributes 0.
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + unitCount
        result = 31 * result + partStatus
        result = 31 * result + partLockedTitle.hashCode()
        result = 31 * result + partLockedDesc.hashCode()
        result = 31 * result + unitList.hashCode()
        result = 31 * result + ipImageInfoList.hashCode()
        result = 31 * result + (partProgressInfo?.hashCode() ?: 0)
        return result
    }

}
