/*
 * Draws group headers for a RecyclerView whose adapter implements StickyHeaderAdapter.
 * getItemOffsets reserves a band of space above each item that starts a group. onDraw paints each
 * such band that lies fully inside the top padding. onDrawOver then paints a header pinned at the
 * top for the first visible item, and pushes it up when the next item begins a new group. The same
 * paints, band height and text margin are shared by all three passes.
 */
package com.melvatra.account.feature.login

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvatra.account.R
import com.dorraria.comm.extension.DensityExt
import com.dorraria.comm.util.NightModeHelper
import com.dorraria.comm.util.ResUtils
import kotlin.math.min

/**
 * The adapter's isHeader marks the positions that start a group, and getHeaderText supplies
 * titles. The colors are read once at construction, so a night-mode change needs a new instance.
 */
class StickyHeaderDecoration(context: Context?) : RecyclerView.ItemDecoration() {
    private val headPaint: Paint
    private val textPaint: Paint
    private val textRect: Rect

    /**
     * The band height used both for the gap reserved above header items and for the pinned header.
     */
    private val headerHeight = DensityExt.dp(28).toInt()

    private val headerTextMargin = DensityExt.dp(20).toInt()

    init {
        headPaint = Paint()
        headPaint.color = getHeaderBackgroundColor()

        textPaint = Paint()
        textPaint.textSize = DensityExt.dp(15)
        textPaint.color = getHeaderTextColor()
        textPaint.isFakeBoldText = true

        textRect = Rect()
    }

    private fun getHeaderBackgroundColor() :Int {
        return if(NightModeHelper.isNightMode()) ResUtils.getColor(R.color.sticky_header_bg_night)
        else ResUtils.getColor(R.color.sticky_header_bg)
    }

    private fun getHeaderTextColor() :Int {
        return if(NightModeHelper.isNightMode()) ResUtils.getColor(R.color.sticky_header_text_night)
        else ResUtils.getColor(R.color.sticky_header_text)
    }
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        recyclerView: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, recyclerView, state)
        // Adapters of any other type get no offset beyond what super set.
        if (recyclerView.adapter !is StickyHeaderAdapter) return
        val adapter = recyclerView.adapter as? StickyHeaderAdapter ?: return
        val position = recyclerView.getChildLayoutPosition(view)
        if (adapter.isHeader(position)) {
            // Reserves headerHeight above the first item of each group, and onDraw paints into
            // that gap. All other items get no offset.
            outRect.set(0, headerHeight, 0, 0)
        } else {
            outRect.set(0, 0, 0, 0)
        }
    }

    override fun onDraw(canvas: Canvas, recyclerView: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, recyclerView, state)
        if (recyclerView.adapter !is StickyHeaderAdapter) return
        val adapter = recyclerView.adapter as? StickyHeaderAdapter ?: return
        val childCount = recyclerView.childCount
        val paddingLeft = recyclerView.paddingLeft
        val paddingRight = recyclerView.width - recyclerView.paddingRight
        for (i in 0 until childCount) {
            val childView = recyclerView.getChildAt(i)
            val position = recyclerView.getChildLayoutPosition(childView)
            if (!adapter.isHeader(position)) continue
            // Skips any band that would reach above the top padding, since that area is covered by
            // the pinned header drawn in onDrawOver.
            if (childView.top - headerHeight - recyclerView.paddingTop < 0) continue
            canvas.drawRect(
                paddingLeft.toFloat(),
                (childView.top - headerHeight).toFloat(),
                paddingRight.toFloat(),
                childView.top.toFloat(),
                headPaint
            )
            val headerText = adapter.getHeaderText(position)
            textPaint.getTextBounds(headerText, 0, headerText.length, textRect)
            // Placing the baseline at the middle of the band plus half the text's bounds height
            // centres the text vertically. For example, a 28px band above a child at top 100 with
            // 14px-tall text gives 100 - 14 + 7 = 93.
            canvas.drawText(
                headerText,
                (paddingLeft + headerTextMargin).toFloat(),
                childView.top - headerHeight / 2f + textRect.height() / 2f,
                textPaint
            )
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        if (parent.adapter !is StickyHeaderAdapter) return

        val adapter = parent.adapter as StickyHeaderAdapter

        val manager = parent.layoutManager as LinearLayoutManager
        val topPosition = manager.findFirstVisibleItemPosition()

        // Returns without drawing when no item is visible or the first visible position has no
        // holder.
        val childView = parent.findViewHolderForAdapterPosition(topPosition)?.itemView ?: return

        val paddingLeft = parent.paddingLeft
        val paddingRight = parent.width - parent.paddingRight
        val paddingTop = parent.paddingTop

        // Looks at the item after the top one, so the adapter's isHeader must accept a position
        // one past the last item.
        val isHeader = adapter.isHeader(topPosition + 1)
        // The pinned title comes from the top visible item, so getHeaderText must also answer for
        // positions that are not headers.
        val headerText = adapter.getHeaderText(topPosition)
        if (isHeader) {
            // 下一项是分组头时，当前悬停头随其上推
            val offset = min(headerHeight, childView.bottom - parent.paddingTop)
            canvas.drawRect(
                paddingLeft.toFloat(),
                paddingTop.toFloat(),
                paddingRight.toFloat(),
                (paddingTop + offset).toFloat(),
                headPaint
            )
            textPaint.getTextBounds(headerText, 0, headerText.length, textRect)
            canvas.drawText(
                headerText,
                (paddingLeft + headerTextMargin).toFloat(),
                paddingTop + offset - headerHeight / 2f + textRect.height() / 2f,
                textPaint
            )
        } else {
            // Otherwise the full band is drawn just below the top padding, with its text centred
            // the same way as in onDraw.
            canvas.drawRect(
                paddingLeft.toFloat(),
                paddingTop.toFloat(),
                paddingRight.toFloat(),
                (paddingTop + headerHeight).toFloat(),
                headPaint
            )
            textPaint.getTextBounds(headerText, 0, headerText.length, textRect)
            canvas.drawText(
                headerText,
                (paddingLeft + headerTextMargin).toFloat(),
                paddingTop + headerHeight / 2f + textRect.height() / 2f,
                textPaint
            )
        }
    }
}
