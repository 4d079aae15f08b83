/*
 * Shows a two-button dialog: the positive button opens the app market through MarketUtils, and the
 * negative one opens the feedback page through RouteNavigator.
 */
package com.melvatra.account.feature.setting

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorraria.comm.config.RouteNavigator
import com.dorraria.comm.util.MarketUtils

/**
 * "Rate the app": praise goes to the app store, complaints to the feedback page.
 */
@Route(path = "/account/haoPing")
class HaoPingDialog : DialogFragment() {
    /**
     * Built in onCreateDialog, so the DialogFragment owns showing the dialog and recreating it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle("喜欢我们吗？")
            .setMessage("给我们一个好评，或者告诉我们哪里做得不好")
            .setPositiveButton("去好评") { _, _ -> MarketUtils.gotoMarket() }
            .setNegativeButton("我要吐槽") { _, _ -> RouteNavigator.gotoFeedbackPage() }
            .create()
    }
}
