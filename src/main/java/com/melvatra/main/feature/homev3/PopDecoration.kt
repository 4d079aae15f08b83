/*
 * Reports through the constructor callback where the pinned unit header of a UnitAdapterV3 list
 * sits, after each RecyclerView draw pass. onDrawOver scans the visible children for a unit header
 * view and asks the adapter whether it is pinned and for its offset. It then passes the offset's
 * first value and a y position to the callback, or two nulls when nothing pinned is found. The
 * other overrides keep the default behaviour.
 */
package com.melvatra.main.feature.homev3

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melvatra.main.AppResources

class PopDecoration(
    private val onListener: (Int?, Int?) -> Unit
) :
    RecyclerView.ItemDecoration() {

    companion object {
        private const val TAG = "PopDecorationV2"
    }


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        recyclerView: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, recyclerView, state)
    }

    override fun onDraw(canvas: Canvas, recyclerView: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, recyclerView, state)
    }

    /**
     * Runs after the children are drawn, so the child tops read here already reflect the current
     * scroll.
     */
    override fun onDrawOver(canvas: Canvas, recyclerView: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, recyclerView, state)
        // Lists backed by any other adapter get no callback at all, not even the null pair.
        if (recyclerView.adapter is UnitAdapterV3) {
            val adapter = recyclerView.adapter as? UnitAdapterV3 ?: return
            var pinUnitPos = -1
            var pinnedHeaderView: View? = null
            // Find the first visible unit header that the adapter reports as pinned
            for (i in 0 until recyclerView.childCount) {
                val childView = recyclerView.getChildAt(i)
                if (childView.id == AppResources.IdRes.layout_unit_header) {
                    val pos = recyclerView.getChildLayoutPosition(childView)
                    // The adapter's pin methods take the layout position minus headerLayoutCount, not the raw
                    // layout position.
                    val unitPos = pos - adapter.headerLayoutCount
                    if (adapter.isPinnedUnitHeader(unitPos)) {
                        pinUnitPos = unitPos
                        pinnedHeaderView = childView
                        break
                    }
                }
            }

            if (pinUnitPos >= 0 && pinnedHeaderView != null) {
                val result = adapter.getPinnedUnitOffset(pinUnitPos)
                val translateY = result?.second
                if (result != null && translateY != null) {
                    // The y position is the header's top plus the adapter's second value. For
                    // example, a header at top 40 with a second value of -12 reports 28.
                    onListener(result.first, pinnedHeaderView.top + translateY)
                    return
                }
            }
            onListener(null, null)
        }
    }

}
