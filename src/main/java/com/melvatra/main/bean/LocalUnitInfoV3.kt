/*
 * Serializable row model for a multi-type list adapter: it holds one part with its nested
 * UnitInfoV3 list, plus layout flags set on the client. getGuardStatus derives guardStatus from
 * the header/footer flags and the list size, and isGuardLight reads that value back.
 */
package com.melvatra.main.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LocalUnitInfoV3(
    override val itemType: Int,
    @SerialName("partId")
    var partId: Int = 0,
    @SerialName("partName")
    var partName: String = "",
    @SerialName("partUrl")
    var partUrl: String = "",
    @SerialName("partLockedTitle")
    var partLockedTitle: String = "",
    @SerialName("partLockedDesc")
    var partLockedDesc: String = "",
    @SerialName("list")
    var list: MutableList<UnitInfoV3> = mutableListOf(),
    var isGroupHeader: Boolean = false,
    var isGroupFooter: Boolean = false,
    var isLastFoldOne: Boolean = false,
    var isRight: Boolean = false,
    var position: Int = 0,
    var isStudyingOne: Boolean = false,
    var coverTotalH: Int = -1,
    var guardStatus: Int = GUARD_GONE,
    var whaleInfo: WhaleInfo? = null,
    var showWhaleBubble: Boolean = false
) : MultiItemEntity {


    // 是否只有一个单元
    fun isOnlyOneArc() = isGroupHeader && isGroupFooter


    /**
     * Leaves out itemType, list, guardStatus and whaleInfo, so the output stays short however long
     * the list is.
     */
    fun toStringSimple(): String {
        return "LocalUnitInfo(showWhaleBubble=$showWhaleBubble, partId=$partId, partName='$partName', partUrl='$partUrl', partLockedTitle='$partLockedTitle', partLockedDesc='$partLockedDesc', isGroupHeader=$isGroupHeader, isGroupFooter=$isGroupFooter, isLastFoldOne=$isLastFoldOne, isRight=$isRight, position=$position, isStudyingOne=$isStudyingOne, coverTotalH=$coverTotalH)"
    }

    /**
     * isGuardLight treats a null row as not lit.
     */
    companion object {
        // 1= 单元
        const val ADAPTER_TYPE_UNIT = 1

        // 不显示周周挑1
        const val GUARD_GONE = 0

        // 显示周周挑1
        const val GUARD_LIGHT = 2

        //周周挑1 - 判断
        fun isGuardLight(localUnitInfo: LocalUnitInfoV3?) = localUnitInfo?.let { it.guardStatus == GUARD_LIGHT } ?: false

        //周周挑1 - 非唯一单元的组尾且单词不超过2个时不显示
        fun getGuardStatus(localUnitInfo: LocalUnitInfoV3): Int {
            // For example, a footer row that is not also a header, with 2 units, gives GUARD_GONE.
            // The same row with 3 units, or a header-and-footer row with 1 unit, gives
            // GUARD_LIGHT.
            if (!localUnitInfo.isOnlyOneArc() && localUnitInfo.isGroupFooter && localUnitInfo.list.size <= 2) {
                return GUARD_GONE
            }
            return GUARD_LIGHT
        }
    }
}
