package com.melvatra.main.feature.homev3

import com.melvatra.main.bean.UnitInfoV3

/**
 * The unit state checks read as properties (unit.isStateLocked …), as the home code reads them.
 */
val UnitInfoV3.isStateLocked: Boolean
    get() = isStateLocked()

val UnitInfoV3.isStatePreLock: Boolean
    get() = isStatePreLock()

val UnitInfoV3.isStateDoing: Boolean
    get() = isStateDoing()
