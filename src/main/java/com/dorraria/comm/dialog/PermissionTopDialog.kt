/*
 * Shows a small text banner pinned to the top of the screen that closes when tapped. create stores
 * the title and message in the fragment arguments, and onViewCreated binds them into the layout.
 * getGravity tells the base dialog to place the window at the top.
 */
package com.dorraria.comm.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorraria.comm.base.BaseDialogFragment
import app.ui.binding.LinearTextBinding

class PermissionTopDialog : BaseDialogFragment() {

    private lateinit var binding: LinearTextBinding

    companion object {
        fun create(title: String, msg: String): PermissionTopDialog {
            val args = Bundle()
            args.putString("title", title)
            args.putString("msg", msg)
            val fragment = PermissionTopDialog()
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * Overrides the base dialog's placement so the window sits at the top edge.
     */
    override fun getGravity() = Gravity.TOP

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LinearTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            val title = it.getString("title")
            val msg = it.getString("msg")
            // The title string goes into subtitleText and the message into titleText.
            binding.subtitleText.text = title
            binding.titleText.text = msg
        }
        // Tapping anywhere on the content closes it. dismissAllowingStateLoss avoids an exception
        // if the state has already been saved.
        binding.contentLayout.setOnClickListener { v: View ->
            dismissAllowingStateLoss()
        }
    }
}
