/*
 * Describes one row of a multi-type list adapter. itemType picks the row kind, and the other
 * fields carry a part's display data, its units and its place in the layout. getGuardStatus works
 * out a guard level from the row's type, header and footer flags, stageId and the lock state of
 * its units. isGuardLight and isGuardUpdate read the stored guardStatus rather than recomputing
 * it, so they reflect the units only as of the last time it was set.
 */
package com.melvatra.main.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dorraria.comm.util.Logger
import kotlinx.serialization.Serializable

/**
 * Serialized with kotlinx.serialization, so UnitInfo, GuardImgInfo and PartProgressInfo must be
 * serializable as well, and any new field needs a default to decode older data.
 */
@Serializable
data class LocalUnitInfo(
    override val itemType: Int,
    var stageId: Int,
    var partId: Int = 0,
    var partName: String = "",
    var partUrl: String = "",
    var partLockedTitle: String = "",
    var partLockedDesc: String = "",
    var list: MutableList<UnitInfo> = mutableListOf(),
    var isGroupHeader: Boolean = false,
    var isGroupFooter: Boolean = false,
    var isLastFoldOne: Boolean = false,// 是否是折叠卡中,排列在左侧列的最后一个
    var isRight: Boolean = false,
    var position: Int = 0,

    var isStudyingOne: Boolean = false,
    var guardStatus: Int = GUARD_GONE,
    var coverTotalH: Int = -1,// 每个part卡的整个头部封面的高度
    var guardImgInfo: GuardImgInfo? = null,
    var partProgressInfo: PartProgressInfo? = null
) : MultiItemEntity {
    companion object {
        const val ADAPTER_TYPE_UNIT = 1
        const val ADAPTER_TYPE_LOCKED = 2
        @Suppress("unused")
        const val ADAPTER_TYPE_KAO_ONE = 3
        const val ADAPTER_TYPE_KAO_STRONG = 5

        /**
         * The guard levels are ordered: isGuardLight tests >= GUARD_LIGHT, so GUARD_UPDATE also
         * counts as light, and renumbering them would change that.
         */
        const val GUARD_GONE = 0     //不存在
        const val GUARD_GRAY = 1     //未开启：灰色
        const val GUARD_LIGHT = 2    //已开启：亮色
        const val GUARD_UPDATE = 3   //升级后

        /**
         * An empty list returns true, so a group with no units gets GUARD_GRAY.
         */
        private fun isAllUnitLocked(info: LocalUnitInfo): Boolean {
            // 如果这个group里的unit都是锁着的,则保安灰；否则亮
            info.list.forEach {
                if (!it.isStateLocked()) {
                    return false
                }
            }
            return true
        }

        fun getGuardStatus(localUnitInfo: LocalUnitInfo): Int {
            // This check runs first, so a locked-type row never gets a guard, whatever its flags
            // or units.
            if (localUnitInfo.isStatusLocked()) {
                return GUARD_GONE
            }

            val isOnlyOneGroup = localUnitInfo.isOnlyOneArc()
            // A row that both opens and closes its group is tested before the stage check, so a
            // single-row group in stage 3 is judged on all of its units.
            if (isOnlyOneGroup) { //Group的头尾都属于 one_arc
                val isAllLocked = isAllUnitLocked(localUnitInfo)
                return if (isAllLocked) {
                    GUARD_GRAY
                } else {
                    GUARD_LIGHT
                }
            } else if (localUnitInfo.isStageKao()) {
                // In stage 3 only the footer row gets a guard, and its level depends only on the
                // first unit. An empty list counts as unlocked and gives GUARD_LIGHT.
                if (!localUnitInfo.isGroupFooter) {
                    return GUARD_GONE
                }

                // 如果考阶的av是锁着的
                val itemInfo = localUnitInfo.list.getOrNull(0)
                val kaoAvLocked = itemInfo != null && itemInfo.isStateLocked()
                return if (kaoAvLocked) {
                    GUARD_GRAY
                } else {
                    GUARD_LIGHT
                }
            } else if (localUnitInfo.isGroupFooter) { //处理折叠卡的情况
                // A footer with 3 locked units gives GUARD_GRAY, while a footer with 2 units gives
                // GUARD_GONE.
                if (localUnitInfo.list.size <= 2) {
                    return GUARD_GONE
                }

                val isAllLocked = isAllUnitLocked(localUnitInfo)
                return if (isAllLocked) {
                    GUARD_GRAY
                } else {
                    GUARD_LIGHT
                }
            } else if (localUnitInfo.list.size == 4) { //处理4列卡的情况
                val isAllLocked = isAllUnitLocked(localUnitInfo)
                return if (isAllLocked) {
                    GUARD_GRAY
                } else {
                    GUARD_LIGHT
                }
            } else {
                //默认的情况,最后一行不足4个时,没有图
                Logger.debug("getGuardStatus() error position = ${localUnitInfo.position}")
                return GUARD_GONE
            }
        }

        fun isGuardLight(info: LocalUnitInfo?): Boolean {
            // A null info, GUARD_GONE or GUARD_GRAY gives false. Both GUARD_LIGHT and GUARD_UPDATE
            // give true.
            return (info?.guardStatus ?: GUARD_GONE) >= GUARD_LIGHT
        }

        fun isGuardUpdate(info: LocalUnitInfo?): Boolean {
            return (info?.guardStatus ?: GUARD_GONE) == GUARD_UPDATE
        }
    }

    fun isOnlyOneArc(): Boolean {
        return isGroupHeader && isGroupFooter
    }

    fun isStageKao(): Boolean {
        return stageId == 3
    }

    fun isStatusLocked(): Boolean {
        return itemType == ADAPTER_TYPE_LOCKED
    }

    /**
     * Prints every property except list, so logging a row does not dump all of its units.
     */
    fun toStringSimple(): String {
        return "LocalUnitInfo(itemType=$itemType, stageId=$stageId, partId=$partId, partName='$partName', " +
            "partUrl='$partUrl', partLockedTitle='$partLockedTitle', partLockedDesc='$partLockedDesc', " +
            "isGroupHeader=$isGroupHeader, isGroupFooter=$isGroupFooter, isLastFoldOne=$isLastFoldOne, " +
            "isRight=$isRight, position=$position, isStudyingOne=$isStudyingOne, guardStatus=$guardStatus, " +
            "coverTotalH=$coverTotalH, guardImgInfo=$guardImgInfo, partProgressInfo=$partProgressInfo)"
    }
}
