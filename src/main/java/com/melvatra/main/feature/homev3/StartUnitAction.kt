/*
 * Deferred action that starts the captured unit on the fragment when invoked.
 */
package com.melvatra.main.feature.homev3

import com.melvatra.main.bean.UnitInfoV3

internal class StartUnitAction(
    private val fragment: PartFragment,
    private val unitInfo: UnitInfoV3,
) : () -> Unit {
    override fun invoke() {
        fragment.startUnit(unitInfo)
    }
}
