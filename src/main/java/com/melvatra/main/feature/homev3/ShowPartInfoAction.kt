/*
 * Passes a possibly null part info straight to the fragment's showPartInfo, unchanged.
 */
package com.melvatra.main.feature.homev3

import com.melvatra.main.bean.PartInfoV3

internal class ShowPartInfoAction(
    private val fragment: PartFragment,
) : (PartInfoV3?) -> Unit {
    override fun invoke(partInfo: PartInfoV3?) {
        fragment.showPartInfo(partInfo)
    }
}
