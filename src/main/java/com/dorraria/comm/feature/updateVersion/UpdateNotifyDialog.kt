/*
 * Shows a non-cancelable dialog that announces an app update. newInstance stores the UpdateInfo in
 * the arguments under "pobj", and onCreate reads it back. onCreateView then inflates the binding,
 * and onViewCreated fills the texts and wires the clicks, so both the info and the binding exist
 * before bindViews runs. Each handled click logs an analytics event and dismisses the dialog, and
 * only the ok id also runs onListener. onListener is held on the instance rather than in the
 * arguments, so it has to be set on the object that is shown.
 */
package com.dorraria.comm.feature.updateVersion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ItemDetailBinding
import com.dorraria.comm.R2
import com.dorraria.comm.base.BaseDialogFragment
import com.dorraria.comm.bean.UpdateInfo
import com.dorraria.comm.config.Analytics

/**
 * @描述：更新版本弹窗
 **/

class UpdateNotifyDialog(
    var onListener: () -> Unit = {}
) : BaseDialogFragment(), View.OnClickListener {

    companion object {

        fun newInstance(info: UpdateInfo): UpdateNotifyDialog {
            return UpdateNotifyDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("pobj", info)
                }
            }
        }
    }

    override fun getEventId(): String {
        return "pop_update_notify_enter"
    }

    private lateinit var viewBinding: ItemDetailBinding

    private lateinit var updateInfo: UpdateInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falling back to an empty UpdateInfo keeps the lateinit field set when there are no
        // arguments, so bindViews does not throw.
        updateInfo = arguments?.getParcelable("pobj") ?: UpdateInfo()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = ItemDetailBinding.inflateWithParent(inflater, container, false)
        return viewBinding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDialogCancelable(false)
        bindViews()
    }

    private fun bindViews() {
        viewBinding.run {
            imageView.setOnClickListener(this@UpdateNotifyDialog)
            subtitleText.setOnClickListener(this@UpdateNotifyDialog)
            titleText.setOnClickListener(this@UpdateNotifyDialog)

            statusText.text = updateInfo.updateTitle
            timeText.text = updateInfo.updateSubtitle
            titleText.text = updateInfo.installDesc
            subtitleText.text = updateInfo.cancelDesc
            val list = updateInfo.updateInfo
            val builder = StringBuffer()
            // The list ["a","b","c"] yields "a\n\nb\n\nc", with a blank line between items and
            // none after the last. An empty list leaves the text empty.
            list.forEachIndexed { index, item ->
                builder.append(item)
                if (index != (list.size - 1)) {
                    builder.append("\n").append("\n")
                }
            }
            priceText.text = builder.toString()
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R2.Id.close -> {
                Analytics.addEvent("pop_update_notify_close_click")
                // Dismissing with state loss allowed avoids an exception if the host's state has
                // already been saved.
                dismissAllowingStateLoss()
            }
            R2.Id.cancel -> {
                Analytics.addEvent("pop_update_notify_cancel_click")
                dismissAllowingStateLoss()
            }
            R2.Id.ok -> {
                Analytics.addEvent("pop_update_notify_ok_click")
                // The callback runs before the dialog is dismissed.
                onListener()
                dismissAllowingStateLoss()
            }
        }
    }
}
