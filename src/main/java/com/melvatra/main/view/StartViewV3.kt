/*
 * Shows a bubble with an icon and a title whose highlighted words are colored, and positions it
 * above a grid cell. Every constructor inflates the layout into this view, so the later lookups of
 * iv_bg, iv_icon and tv_title depend on it. setData feeds a BubbleInfo through initContent.
 * updatePosition centers the bubble over a cell, keeps it inside the screen width, then shifts the
 * background so its arrow still points at the cell center.
 */
package com.melvatra.main.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.melvatra.main.AppResources
import com.melvatra.main.bean.BubbleInfo
import com.melvatra.main.feature.homev3.PartFragment
import com.dorraria.comm.extension.dp
import com.dorraria.comm.image.ImageLoader
import com.dorraria.comm.util.JsonUtil
import com.dorraria.comm.util.Logger
import com.dorraria.comm.util.ScreenUtil

/**
 * 《起点》相关的view
 **/
class StartViewV3 : FrameLayout {

    companion object {
        private const val TAG = "StartViewV3"
    }

    constructor(context: Context) : super(context) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        inflateLayout(context)
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        inflateLayout(context)
    }

    private fun initContent(
        info: BubbleInfo,
        ivIcon: ImageView,
        tvTitle: TextView
    ) {

        // The icon is hidden when the URL is empty, but the image load is still requested either
        // way.
        ivIcon.visibility = if (info.imgUrl.isNotEmpty()) View.VISIBLE else View.GONE
        ImageLoader.loadImageView(com.dorraria.comm.util.ResUtils.getContext(), info.imgUrl, ivIcon)
        try {
            val originalText: CharSequence = info.bubbleText
            // An empty bubble text falls back to a fixed label, and no highlighting is applied.
            if (originalText.isEmpty()) {

                tvTitle.text = "开始"

            } else {

                val spannable = SpannableString(originalText)

                // A null highlight list leaves the text uncolored, and indexOf colors only the
                // first match of each target.
                info.highlightList?.forEach { target ->

                    val indexTargetStrStartIndex = originalText.indexOf(target)
                    val indexTargetStrEndIndex = indexTargetStrStartIndex + target.length
                    Logger.debug(
                        TAG,
                        "initContent called with: startIndex = ${indexTargetStrStartIndex}, endIndex = $indexTargetStrEndIndex"
                    )
                    // indexOf returns -1 for a missing target, and an empty target gives the empty
                    // range 0 until 0, so both are skipped. For text "abcde" with target "cd", the
                    // start is 2 and the end is 4, so 2 in 0 until 4 passes.
                    if (indexTargetStrStartIndex in 0 until indexTargetStrEndIndex) {
                        // 为指定颜色
                        val blueSpan = ForegroundColorSpan(
                            com.dorraria.comm.util.ResUtils.getColor(
                                AppResources.ColorRes.highlight_text
                            )
                        )
                        spannable.setSpan(
                            blueSpan,
                            indexTargetStrStartIndex,
                            indexTargetStrEndIndex,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                tvTitle.text = spannable
            }
        } catch (e: Exception) {
            // A failure while building spans is only logged, and the title keeps whatever text it
            // had before.
            Logger.error(TAG, "initContent() called with: e = $e")
        }
    }

    private fun inflateLayout(
        context: Context
    ) {
        // Passing this as the root attaches the inflated children directly to this FrameLayout.
        LayoutInflater.from(context).inflate(
            AppResources.LayoutRes.view_start_v3,
            this
        )
    }

    fun updatePosition(
        unitLeft: Int,
        unitTop: Int,
        startWidth: Int,
        startHeight: Int
    ) {
        // With zero padding, the edge checks compare against the exact screen bounds.
        val padding: Int = 0.dp.toInt()

        // 屏幕的宽度
        val screenWidth: Int = ScreenUtil.getScreenWidth()

        // The bubble's bottom ends 5dp below the cell top, so it overlaps the cell slightly.
        val realY: Int = unitTop - startHeight + 5.dp.toInt()

        // 居中显示
        var realX = unitLeft + UnitViewV3.UNIT_WIDTH.div(2) - (startWidth).div(2)

        //判断左边是否越界
        val isLeftExceed: Boolean = realX < padding

        //判断起始位置+根布局的总宽度是否超过屏幕
        val isRightExceed: Boolean = (realX + startWidth + padding) > screenWidth

        val bg = findViewById<ImageView>(AppResources.IdRes.iv_bg)
        // This cast throws if the background's params are not RelativeLayout params.
        val params = (bg.layoutParams as RelativeLayout.LayoutParams)

        // The left edge is checked first, so a bubble wider than the screen is pinned at x 0. For
        // example, with a screen of 1080, a realX of 1000 and a width of 200, the bubble is 120
        // over, and realX becomes 880.
        when {
            isLeftExceed -> {
                realX += padding - realX
            }
            isRightExceed -> {
                //超出屏幕的距离
                realX -= (realX + startWidth + padding) - screenWidth
            }
            else -> {
            }
        }

        // If the parent is not a RelativeLayout, the root margins are silently left unchanged.
        val rootParams = (layoutParams as? RelativeLayout.LayoutParams)
        rootParams?.leftMargin = realX
        rootParams?.topMargin = realY

        //让箭头能对准矩阵单元格子
        params.leftMargin =
            unitLeft + UnitViewV3.UNIT_WIDTH.div(2) - PartFragment.arrowWidth().div(2) - realX

        // The margins were changed on existing params objects, so a layout request is needed for
        // them to take effect.
        requestLayout()
    }

    /**
     * 设置bg居中
     */
    fun centerIcon() {
        val bg = findViewById<ImageView>(AppResources.IdRes.iv_bg)
        val params = (bg.layoutParams as RelativeLayout.LayoutParams)
        // No layout is requested here, so the rule applies on the next layout pass.
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)
    }

    fun setData(info: BubbleInfo?) {
        // The info is serialized for the log before the null check, so a null call is also logged.
        Logger.debug(TAG, "setData() called with: info = ${JsonUtil.toJson(info)}")
        if (info == null) return
        val ivIcon = findViewById<ImageView>(AppResources.IdRes.iv_icon)
        val tvTitle = findViewById<TextView>(AppResources.IdRes.tv_title)
        initContent(info, ivIcon, tvTitle)
    }
}
