/*
 * Turns a TextView inside a FrameLayout into a badge by editing its existing
 * FrameLayout.LayoutParams and assigning them back so the new size applies. setBadgeSize forces a
 * square of a given pixel size, and setBadgeNumber chooses the size, padding and text from a
 * count.
 */
package com.dorraria.comm.util

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * 角标实用工具类
 *
 */
object BadgeUtil {

    /**
     * 统一设置角标size
     */

    fun setBadgeSize(view: TextView?, width: Int) {
        if (view == null) {
            return
        }
        // The cast requires the parent's params to be FrameLayout.LayoutParams; the width is in
        // pixels and is used for both sides.
        val layoutParams = view.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = width
        layoutParams.height = width

        view.layoutParams = layoutParams
    }

    /**
     * 设置角标显示的数字
     */

    fun setBadgeNumber(msgView: TextView, count: Int) {
        val layoutParams = msgView.layoutParams as FrameLayout.LayoutParams
        val dm = msgView.resources.displayMetrics
        // A zero or negative count shows an empty 5dp dot, for example 15 px square at density 3.
        if (count <= 0) {
            msgView.text = ""

            // 没数字的时候直接弄个小点
            layoutParams.width = (5 * dm.density).toInt()
            layoutParams.height = (5 * dm.density).toInt()
            msgView.layoutParams = layoutParams
        } else {
            layoutParams.height = (16 * dm.density).toInt()
            // Counts from 1 to 9 get a fixed 16dp square. From 10 up the width wraps the text with
            // 6dp side padding, and above 99 the text is capped at "99+".
            if (count in 1..9) {
                layoutParams.width = (16 * dm.density).toInt()
                msgView.setPadding(0, 0, 0, 0)
                msgView.text = count.toString()
            } else if (count in 10..99) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                msgView.setPadding(
                    (6 * dm.density).toInt(),
                    0, (6 * dm.density).toInt(),
                    0
                )
                msgView.text = count.toString()
            } else {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                msgView.setPadding(
                    (6 * dm.density).toInt(),
                    0,
                    (6 * dm.density).toInt(),
                    0
                )
                msgView.text = "99+"
            }
            msgView.layoutParams = layoutParams
        }
    }

}
