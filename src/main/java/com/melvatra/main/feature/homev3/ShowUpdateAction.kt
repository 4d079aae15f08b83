/*
 * Shows update info through UpdateUtil's shared instance on the fragment's activity, and returns
 * early without showing anything when the fragment reports an invalid state.
 */
package com.melvatra.main.feature.homev3

import com.dorraria.comm.bean.UpdateInfo
import com.dorraria.comm.util.UpdateUtil

internal class ShowUpdateAction(
    private val fragment: PartFragment,
) : (UpdateInfo?) -> Unit {
    override fun invoke(info: UpdateInfo?) {
        if (fragment.isStateInvalid()) {
            return
        }

        UpdateUtil.getInstance().showUpdate(fragment.activity, info)
    }
}
