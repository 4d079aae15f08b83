/*
 * Builds a dialog in code with a message and two text buttons, cancel and confirm. The texts
 * travel in the arguments Bundle set by newInstance. Listeners live only in fields, so a dialog
 * the fragment manager restores has none, and both of its buttons simply dismiss. show adds the
 * dialog with a transaction that tolerates a saved state.
 */
package com.dorraria.comm.base

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity

/** A message with a cancel and a confirm button. */
class NormalDialog : BaseDialogFragment() {
    private var onPositive: (() -> Unit)? = null
    private var onNegative: (() -> Unit)? = null

    companion object {
        @JvmStatic
        fun newInstance(message: String, positiveText: String = "确定", negativeText: String = "取消"): NormalDialog {
            val dialog = NormalDialog()
            dialog.arguments = Bundle().apply {
                putString("message", message)
                putString("positive", positiveText)
                putString("negative", negativeText)
            }
            return dialog
        }

        /**
         * Only the confirm text can be set; the cancel button keeps its default label.
         */
        @JvmStatic
        fun create(message: String, confirmText: String = "确定"): NormalDialog = newInstance(message, confirmText)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val density = context.resources.displayMetrics.density
        // Padding is 20dp in pixels; at density 2 this is 40px.
        val pad = (20 * density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.background = GradientDrawable().apply { setColor(Color.WHITE); cornerRadius = 12 * density }
        // Bottom padding is halved, because the buttons add their own 12dp padding.
        root.setPadding(pad, pad, pad, pad / 2)
        val message = TextView(context)
        message.text = arguments?.getString("message")
        message.setTextColor(Color.BLACK)
        message.textSize = 16f
        root.addView(message)
        val buttons = LinearLayout(context)
        buttons.gravity = Gravity.END
        buttons.setPadding(0, pad, 0, 0)
        // When a listener is set, the click only calls it and does not dismiss, since invoke
        // returns Unit rather than null. Without a listener, the click dismisses.
        buttons.addView(button(context, arguments?.getString("negative"), android.R.id.button2) { onNegative?.invoke() ?: dismissAllowingStateLoss() })
        // Added after cancel, so with END gravity the confirm button sits rightmost. It uses the
        // platform's button1 and button2 IDs.
        buttons.addView(button(context, arguments?.getString("positive"), android.R.id.button1) { onPositive?.invoke() ?: dismissAllowingStateLoss() })
        root.addView(buttons)
        return root
    }

    private fun button(context: android.content.Context, text: String?, id: Int, click: () -> Unit) = TextView(context).apply {
        this.id = id
        this.text = text
        textSize = 16f
        setTextColor(Color.rgb(0x1E, 0x88, 0xE5))
        // 12dp of padding on each side enlarges the tap area of each text button.
        val p = (12 * context.resources.displayMetrics.density).toInt()
        setPadding(p, p, p, p)
        setOnClickListener { click() }
    }

    fun show(activity: Activity) {
        // A context that is not a FragmentActivity, or an activity that is finishing or destroyed,
        // makes this a silent no-op.
        if (activity !is FragmentActivity || activity.isFinishing || activity.isDestroyed) return
        activity.supportFragmentManager.beginTransaction().add(this, "NormalDialog").commitAllowingStateLoss()
    }

    fun setOnPositiveClick(listener: () -> Unit) {
        onPositive = listener
    }

    fun setOnNegativeClick(listener: () -> Unit) {
        onNegative = listener
    }

    fun setOnConfirmListener(listener: () -> Unit) = setOnPositiveClick(listener)
}
