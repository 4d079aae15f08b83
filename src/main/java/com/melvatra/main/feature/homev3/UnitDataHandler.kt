/*
 * Groups a part's units into rows of up to four LocalUnitInfoV3 entries, marks header, footer and
 * fold state, and then numbers each row and the units inside it. processUnitData runs
 * buildLocalList and then refreshLocalList. findLocalParent and getLocalInfoForGuard read the
 * localParentPosition values that refreshLocalList writes, so they give meaningful results only
 * after that pass. The object also holds fixed per-part tables of theme attribute ids and colors,
 * handed out through the getters.
 */
package com.melvatra.main.feature.homev3

import appenv.AppEnv
import com.melvatra.main.R
import com.melvatra.main.bean.LocalUnitInfoV3
import com.melvatra.main.bean.PartInfoV3
import com.melvatra.main.bean.UnitInfoV3
import com.dorraria.comm.util.Logger
import com.dorraria.comm.util.ResUtils

object UnitDataHandler {

    private const val TAG = "UnitDataHandlerV2"
    /**
     * A part folds when at least this many units follow its last unlocked unit.
     */
    private const val UNIT_LOCKED_COUNT = 10
    /**
     * This table, the other theme-attribute tables and the color tables below each hold four
     * entries.
     */
    private val PART_BG_IMAGES_L = intArrayOf(R.attr.part_bg_l_1, R.attr.part_bg_l_2, R.attr.part_bg_l_3, R.attr.part_bg_l_4)
    private val PART_BG_IMAGES_N = intArrayOf(R.attr.part_bg_n_1, R.attr.part_bg_n_2, R.attr.part_bg_n_3, R.attr.part_bg_n_4)
    private val PART_BLUR_IMAGES_L = intArrayOf(R.attr.part_blur_l_1, R.attr.part_blur_l_2, R.attr.part_blur_l_3, R.attr.part_blur_l_4)
    private val PART_BLUR_IMAGES_N = intArrayOf(R.attr.part_blur_n_1, R.attr.part_blur_n_2, R.attr.part_blur_n_3, R.attr.part_blur_n_4)
    private val PART_SCORE_IMAGES_L = intArrayOf(R.attr.part_score_l_1, R.attr.part_score_l_2, R.attr.part_score_l_3, R.attr.part_score_l_4)
    private val PART_SCORE_IMAGES_N = intArrayOf(R.attr.part_score_n_1, R.attr.part_score_n_2, R.attr.part_score_n_3, R.attr.part_score_n_4)
    private val PART_WORD_ICONS_L = intArrayOf(R.attr.part_word_icon_l_1, R.attr.part_word_icon_l_2, R.attr.part_word_icon_l_3, R.attr.part_word_icon_l_4)

    private val PART_TITLE_COLORS_L = intArrayOf(
        ResUtils.parseColor("#CC197CFF"),
        ResUtils.parseColor("#CC0A4354"),
        ResUtils.parseColor("#CC1A0A54"),
        ResUtils.parseColor("#CC0A0F54")
    )
    private val PART_DESC_COLORS_L = intArrayOf(
        ResUtils.parseColor("#197CFF"),
        ResUtils.parseColor("#0A4354"),
        ResUtils.parseColor("#1A0A54"),
        ResUtils.parseColor("#0A0F54")
    )

    /**
     * Entries 0, 2 and 3 come from the part_score_color resource, while entry 1 is a fixed parsed
     * color.
     */
    private val PART_SCORE_COLORS = intArrayOf(
        ResUtils.getColor(R.color.part_score_color),
        ResUtils.parseColor("#296673"),
        ResUtils.getColor(R.color.part_score_color),
        ResUtils.getColor(R.color.part_score_color)
    )

    fun processUnitData(
        partInfo: PartInfoV3
    ): MutableList<LocalUnitInfoV3> {
        Logger.info(TAG, "processUnitData() called with: partStatus = ${partInfo.partInfo.partStatus}, unitCount = ${partInfo.unitList.size}")
        val result = arrayListOf<LocalUnitInfoV3>()
        // Exceptions are logged and swallowed, so if building fails the caller gets an empty list.
        // If the refresh fails partway, the caller gets the rows with some positions left
        // unassigned.
        try {
            val localList = buildLocalList(partInfo)
            result.addAll(localList)
            refreshLocalList(result)
        } catch (e: Exception) {
            Logger.error(TAG, "processUnitData() called e: $e")
            e.printStackTrace()
        }
        return result
    }

    fun refreshLocalList(localUnitList: MutableList<LocalUnitInfoV3>) {
        Logger.info(TAG, "refreshLocalList() localUnitList = ${localUnitList.size}")
        // groupIndex advances once per row, in step with index, so isRight is true for rows 0, 2,
        // 4 and false for rows 1, 3.
        var groupIndex = 0
        localUnitList.forEachIndexed { index, localUnit ->
            localUnit.isRight = groupIndex % 2 == 0
            groupIndex ++
            localUnit.position = index
            // These child positions let findLocalParent and getLocalInfoForGuard map a unit back
            // to its row, so they must be refreshed whenever rows are inserted, removed or
            // reordered.
            localUnit.list?.forEachIndexed { childPosition, unitInfo ->
                unitInfo.localParentPosition = index
                unitInfo.localPosition = childPosition
            }
        }
    }

    private fun getLastDoingIndex(partInfo: PartInfoV3): Int {
        var lastDoingUnitIndex = -1
        // Walks backward from the end. After previous() returns an element, nextIndex() equals
        // that element's index, so with 6 units whose last unlocked one sits at index 2, the
        // result is 2. Returns -1 when the list is empty or every unit is locked.
        val listIterator = partInfo.unitList.listIterator(partInfo.unitList.size)
        while (listIterator.hasPrevious()) {
            if (!listIterator.previous().isStateLocked) {
                lastDoingUnitIndex = listIterator.nextIndex()
                break
            }
        }
        Logger.debug("getLastDoingIndex() called with: lastDoingUnitIndex = $lastDoingUnitIndex")
        return lastDoingUnitIndex
    }

    private fun isPartFold(partInfo: PartInfoV3?): Boolean {
        var isPartFold = false
        if (partInfo != null) {
            // Counts the locked units after the last unlocked one. For example, 15 units with the
            // last unlocked at index 4 give 15-1-4=10, which reaches the threshold and folds. An
            // empty list gives 0-1-(-1)=0 and does not fold.
            isPartFold = (partInfo.unitList.size - 1 - getLastDoingIndex(partInfo)) >= UNIT_LOCKED_COUNT
        }
        Logger.debug("isPartFold() called with: isPartFold = $isPartFold")
        return isPartFold
    }

    /**
     * 构建非 PartGroup 模式的数据
     */
    fun buildLocalList(partInfo: PartInfoV3): MutableList<LocalUnitInfoV3> {
        Logger.info(TAG, "buildListNormal() called")
        val list = arrayListOf<LocalUnitInfoV3>()
        // This var is captured by the lambda, so it cannot be smart-cast, which is why the !!
        // calls below are needed.
        var localInfo: LocalUnitInfoV3? = null
        partInfo.unitList.forEachIndexed { index, unitInfo ->
            unitInfo.localPartId = partInfo.partInfo.partId
            // A new row starts at every fourth unit, and the previous row gets its guard status
            // and is appended first. For example, 10 units give rows of 4, 4 and 2.
            if (index % 4 == 0) {
                if (localInfo != null) {
                    localInfo!!.guardStatus = LocalUnitInfoV3.getGuardStatus(localInfo!!)
                    list.add(localInfo!!)
                }
                localInfo = LocalUnitInfoV3(
                    1,
                    partInfo.partInfo.partId,
                    partInfo.partInfo.partName,
                    partInfo.partInfo.url,
                    whaleInfo = partInfo.whaleInfo)
            }
            // The first row is the header and the row that receives the last unit is the footer,
            // so with 1 to 4 units a single row is both.
            if (index == 0) {
                localInfo?.isGroupHeader = true
            }
            if (index == partInfo.unitList.size - 1) {
                localInfo?.isGroupFooter = true
            }
            localInfo?.list?.add(unitInfo)
        }
        // The loop never closes the final row, so it is finished here. An empty unit list adds
        // nothing.
        if (localInfo != null) {
            localInfo!!.guardStatus = LocalUnitInfoV3.getGuardStatus(localInfo!!)
            list.add(localInfo!!)
        }
        val last = list.lastOrNull()
        if (last != null) {
            // Only the last row carries the fold flag and the locked title and description copied
            // from the part.
            if (isPartFold(partInfo)) {
                last.isLastFoldOne = true
                last.partLockedTitle = partInfo.partLockedTitle
                last.partLockedDesc = partInfo.partLockedDesc
            } else {
                last.isLastFoldOne = false
            }
        }
        Logger.info(TAG, "buildLocalList() size = ${list.size}")
        return list
    }

    fun findNextLockUnitInfo(partInfo: PartInfoV3?): UnitInfoV3? {
        // Returns the first locked unit in list order, or null when the part is null or no unit is
        // locked.
        val unitInfo = partInfo?.unitList?.firstOrNull { it.isStateLocked }
        Logger.info(TAG, "findNextLockUnitInfo() called with: unitInfo = ${unitInfo?.toJson()}")
        return unitInfo
    }

    fun findLocalParent(localUnitList: MutableList<LocalUnitInfoV3>, unitInfo: UnitInfoV3?): LocalUnitInfoV3? {
        // A null unit maps to -1, and getOrNull turns that or any other out-of-range position into
        // null.
        return localUnitList.getOrNull(unitInfo?.localParentPosition ?: -1)
    }

    fun getLocalInfoForGuard(localUnitList: MutableList<LocalUnitInfoV3>, unitInfo: UnitInfoV3?): LocalUnitInfoV3? {
        if (unitInfo == null) {
            return null
        }
        var localInfo: LocalUnitInfoV3? = null
        unitInfo.let {
            var info = findLocalParent(localUnitList, it)
            // Uses the unit's own row if it is guard-light, otherwise the row just before it, and
            // returns null if neither qualifies. A unit in row 0 falls back to position -1, which
            // gives null.
            if (LocalUnitInfoV3.isGuardLight(info)) {
                localInfo = info
            } else {
                info = localUnitList.getOrNull(it.localParentPosition - 1);
                if (LocalUnitInfoV3.isGuardLight(info)) {
                    localInfo = info
                }
            }
        }
        Logger.info(TAG, "getLocalInfoForGuard() called with: getLocalUnitInfo = ${localInfo?.toStringSimple()}")
        return localInfo
    }

    private fun logLocalList(localUnitList: MutableList<LocalUnitInfoV3>) {
        // Writes every row to the log, but only in debug builds.
        if (AppEnv.isDebug()) {
            Logger.debug("logLocalList() called with: localUnitList size = ${localUnitList.size}")
            localUnitList.forEach {
                Logger.debug("logLocalList() called with: localInfo = ${it.toStringSimple()}")
            }
        }
    }

    /**
     * These getters return the stored arrays themselves, so a caller that writes into one changes
     * what every other caller sees.
     */
    fun getPartTitleColorsL() = PART_TITLE_COLORS_L

    fun getPartDescColorsL() = PART_DESC_COLORS_L

    fun getPartScoreColors() = PART_SCORE_COLORS

    fun getPartBgImagesL() = PART_BG_IMAGES_L

    fun getPartBgImagesN() = PART_BG_IMAGES_N

    fun getPartBlurImagesL() = PART_BLUR_IMAGES_L

    fun getPartBlurImagesN() = PART_BLUR_IMAGES_N

    fun getPartScoreImagesL() = PART_SCORE_IMAGES_L

    fun getPartScoreImagesN() = PART_SCORE_IMAGES_N

    fun getPartWordIconsL() = PART_WORD_ICONS_L
}
