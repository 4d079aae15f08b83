/*
 * Makes a ViewPager2 less eager to start paging by reading its inner RecyclerView through
 * reflection and multiplying that RecyclerView's touch slop by four.
 */
package com.dorraria.comm.extension

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * ViewPager2扩展类
 **/

/**
 * 设置ViewPager灵敏度
 */

fun ViewPager2.increaseTouchSlop() {
    // Reads the pager's inner RecyclerView, field "mRecyclerView", by reflection.
    val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
    // Both fields are private, so access must be opened before they can be read or written.
    recyclerViewField.isAccessible = true

    val recyclerView = recyclerViewField.get(this) as RecyclerView
    val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
    touchSlopField.isAccessible = true

    val touchSlop = touchSlopField.get(recyclerView) as Int
    // A slop of 8 px becomes 32, so a drag must travel farther before paging starts; each further
    // call multiplies again.
    touchSlopField.set(recyclerView, touchSlop * 4)
}
