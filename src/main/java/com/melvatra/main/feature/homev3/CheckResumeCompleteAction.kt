package com.melvatra.main.feature.homev3

import com.melvatra.main.bean.UnitInfoV3
import com.dorraria.comm.util.Logger

/**
 * processUnitOne() Finish 后的 UI 逻辑
 * lastInfo: Unit 之前的状态
 * newInfo: 当前 Unit 的最新状态
 */
internal class CheckResumeCompleteAction(
    private val fragment: PartFragment,
    private val lastInfo: UnitInfoV3,
    private val newInfo: UnitInfoV3,
) : () -> Unit {
    override fun invoke() {
        Logger.debug("processUnitOne() finish")
        fragment.hideLoading()
        // Units move from lastInfo to newInfo after loading hides and before the part, UI and
        // progress strip refresh.
        fragment.updateUnits(lastInfo, newInfo)
        fragment.refreshPart()
        fragment.refreshUi()
        fragment.getHomeFragment()?.refreshProgress()
    }
}
