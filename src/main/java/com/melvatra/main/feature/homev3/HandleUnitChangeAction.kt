/*
 * Reacts to a unit's state change. When the unit has just entered the doing state, it tells the
 * home fragment, then passes both states to the fragment.
 */
package com.melvatra.main.feature.homev3

import com.melvatra.main.bean.UnitInfoV3

internal class HandleUnitChangeAction(
    private val lastInfo: UnitInfoV3,
    private val newInfo: UnitInfoV3,
    private val fragment: PartFragment,
    private val onFinishListener: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        // Unit 刚进入进行中状态时通知首页
        if (!lastInfo.isStateDoing && newInfo.isStateDoing) {
            fragment.getHomeFragment()?.onUnitStarted(newInfo.id)
        }

        // This runs on every invocation, whether or not the doing transition fired.
        fragment.handleUnitChange(lastInfo, newInfo, onFinishListener)
    }
}
