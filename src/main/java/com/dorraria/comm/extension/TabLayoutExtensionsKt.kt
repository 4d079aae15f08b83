/*
 * Adds three TabLayout helpers: one scales a tab's view up to 1.125 when it is selected and back
 * to 1 when unselected over 300 ms, one sets spacing between the tab views, and one wraps the
 * selected-tab indicator so it draws at a fixed width centred on the tab and a fixed height at its
 * bottom. The margin helper changes only the tab views present when it is called, so it must run
 * after the tabs are added.
 */
package com.dorraria.comm.extension

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.graphics.drawable.DrawableWrapperCompat
import com.google.android.material.tabs.TabLayout

/**
 * @TabLayout扩展类
 **/

fun TabLayout.animateTabScale() {
    // The listener is added, not swapped in, so each call adds another listener alongside any
    // already registered.
    this.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

        val duration = 300L

        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.run {
                view.animate().scaleX(1.125f).setDuration(duration).start()
                view.animate().scaleY(1.125f).setDuration(duration).start()
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.run {
                view.animate().scaleX(1f).setDuration(duration).start()
                view.animate().scaleY(1f).setDuration(duration).start()
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            // not implemented
        }
    })
}

fun TabLayout.setTabMargins(margin: Int) {
    for (i in 0 until tabCount) {
        // Tab views live in the TabLayout's first child, the strip holding them, and child i there
        // is tab i.
        val tab: View = (getChildAt(0) as ViewGroup).getChildAt(i)
        val layoutParams: ViewGroup.MarginLayoutParams = tab.layoutParams as ViewGroup.MarginLayoutParams

        // The last tab gets no right margin, so space falls only between tabs: three tabs with
        // margin 8 get 8, 8 and 0.
        if (i == (tabCount - 1)) {
            layoutParams.setMargins(0, 0, 0, 0)
        } else {
            layoutParams.setMargins(0, 0, margin, 0)
        }
        // Without a layout request the changed margins would not be applied until some other
        // layout pass.
        tab.requestLayout()
    }
}

fun TabLayout.setIndicatorInsets(width: Float, height: Float) {
    this.setSelectedTabIndicator(object : DrawableWrapperCompat(tabSelectedIndicator) {

        override fun setBounds(l: Int, t: Int, r: Int, b: Int) {
            var mLeft = l
            var mRight = r
            // Example: bounds l=100, r=300 and width 40 give centre 200, so the indicator runs
            // from 180 to 220.
            if ((mRight - mLeft).toFloat() != width) {
                // 指示器以给定宽度居中显示
                val center: Float = mLeft + (mRight - mLeft) / 2.toFloat()
                val widthHalf: Float = width / 2.toFloat()
                mRight = (center + widthHalf).toInt()
                mLeft = (center - widthHalf).toInt()
            }
            // The top sits height pixels above the bottom edge, giving the indicator the requested
            // thickness.
            super.setBounds(mLeft, (b - height).toInt(), mRight, b)
        }
    })
}
