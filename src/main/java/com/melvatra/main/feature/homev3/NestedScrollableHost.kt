/*
 * Lets a scrolling child sit inside a ViewPager2 that pages along the same axis. On ACTION_DOWN it
 * stops every ancestor from intercepting; once a drag passes the touch slop, ancestors may
 * intercept again only if the drag runs along the pager's axis and the first child cannot scroll
 * further that way. The pager is found by walking up the parents, and nothing is done unless both
 * a pager and a child exist.
 */
package com.melvatra.main.feature.homev3

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Wraps a scrolling child inside a ViewPager2 that scrolls the same way: while the child can still
 * scroll in the direction of the drag, the pager is kept from taking the gesture.
 */
class NestedScrollableHost @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var initialX = 0f
    private var initialY = 0f

    private fun parentPager(): ViewPager2? {
        var v = parent as? View
        // Stops at the first ViewPager2 ancestor, skipping any plain views between it and this
        // host.
        while (v != null && v !is ViewPager2) v = v.parent as? View
        return v as? ViewPager2
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val pager = parentPager()
        val child = if (childCount > 0) getChildAt(0) else null
        if (pager != null && child != null) {
            val horizontal = pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL
            if (e.action == MotionEvent.ACTION_DOWN) {
                initialX = e.x
                initialY = e.y
                parent.requestDisallowInterceptTouchEvent(true)
            } else if (e.action == MotionEvent.ACTION_MOVE) {
                val dx = e.x - initialX
                val dy = e.y - initialY
                if (abs(dx) > touchSlop || abs(dy) > touchSlop) {
                    val alongPager = if (horizontal) abs(dx) > abs(dy) else abs(dy) > abs(dx)
                    // The drag is negated: dragging right (dx > 0) gives a negative delta, asking
                    // whether the child can still scroll toward its start.
                    val delta = -(if (horizontal) dx else dy).toInt()
                    val childCanScroll =
                        if (horizontal) child.canScrollHorizontally(delta) else child.canScrollVertically(delta)
                    // Example on a horizontal pager: a mostly vertical drag, or a horizontal one
                    // the child can still follow, keeps the pager out; a horizontal drag at the
                    // child's edge hands the gesture back.
                    parent.requestDisallowInterceptTouchEvent(!alongPager || childCanScroll)
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
