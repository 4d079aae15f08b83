/*
 * Binds a progress track in which each item draws a left and a right half-track around a score
 * point, styled by its partId. convert sizes the two halves from the item's position flags and
 * picks their fill drawables from the item, its part boundaries and the next item in data. It sets
 * each half to 0 or 100 from unitStatus, then styles the score point and a pending marker.
 * Drawables and colours come in day and night variants, chosen from NightModeHelper once per bind.
 */
package com.melvatra.main.feature.homev3

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melvatra.main.AppResources
import com.melvatra.main.bean.TargetProgressInfo
import com.dorraria.comm.extension.dp
import com.dorraria.comm.util.NightModeHelper
import com.dorraria.comm.util.ResUtils

/**
 * oneProgressWidth is the pixel width given to each inner half-track; the outer half of the first
 * and last items is fixed at 24dp instead.
 */
class TargetProgressAdapter(var list: MutableList<TargetProgressInfo>, val oneProgressWidth: Int) :
    BaseQuickAdapter<TargetProgressInfo, BaseViewHolder>(AppResources.LayoutRes.item_target_progress, list) {

    /**
     * Maps partId 101 to 104 to that part's plain fill drawable in the day or night variant. Any
     * other partId falls back to the 104 drawable.
     */
    private fun getPartResId(item: TargetProgressInfo, isNightMode: Boolean): Int {
        when (item.partId) {
            101 -> return if (isNightMode) AppResources.DrawableRes.progress_part1_night else AppResources.DrawableRes.progress_part1
            102 -> return if (isNightMode) AppResources.DrawableRes.progress_part2_night else AppResources.DrawableRes.progress_part2
            103 -> return if (isNightMode) AppResources.DrawableRes.progress_part3_night else AppResources.DrawableRes.progress_part3
            104 -> return if (isNightMode) AppResources.DrawableRes.progress_part4_night else AppResources.DrawableRes.progress_part4
        }
        return if (isNightMode) AppResources.DrawableRes.progress_part4_night else AppResources.DrawableRes.progress_part4
    }

    /**
     * Returns the fill drawables for the left and right half-tracks, in that order; convert
     * assigns index 0 and 1 to the two progress bars. The shape depends on whether the item opens
     * its part (localPartHeader) or closes it (localPartFooter). Items inside a part use the plain
     * fill on both halves.
     */
    private fun getProgressDrawables(
        item: TargetProgressInfo,
        nextItem: TargetProgressInfo?,
        isNightMode: Boolean
    ): Array<Drawable> {
        var drawableRes1 = AppResources.DrawableRes.bg_progress_empty
        var drawableRes2 = drawableRes1
        when (item.partId) {
            101 -> {
                when {
                    item.localPartHeader -> {
                        // When the next item is also a part header, the right half uses this
                        // part's end drawable instead of the plain fill. When there is no next
                        // item, it uses the plain fill.
                        drawableRes2 = if (nextItem != null && nextItem.localPartHeader)
                            if (isNightMode) AppResources.DrawableRes.progress_part1_end_night else AppResources.DrawableRes.progress_part1_end
                        else
                            getPartResId(item, isNightMode)
                    }
                    item.localPartFooter -> {
                        drawableRes1 = getPartResId(item, isNightMode)
                        drawableRes2 =
                            if (isNightMode) AppResources.DrawableRes.progress_part1_end_night else AppResources.DrawableRes.progress_part1_end
                    }
                    else -> {
                        drawableRes1 = getPartResId(item, isNightMode)
                        drawableRes2 = drawableRes1
                    }
                }
            }
            102 -> {
                when {
                    item.localPartHeader -> {
                        drawableRes1 =
                            if (isNightMode) AppResources.DrawableRes.progress_part2_start_night else AppResources.DrawableRes.progress_part2_start
                        drawableRes2 = if (nextItem != null && nextItem.localPartHeader)
                            if (isNightMode) AppResources.DrawableRes.progress_part2_end_night else AppResources.DrawableRes.progress_part2_end
                        else
                            getPartResId(item, isNightMode)
                    }
                    item.localPartFooter -> {
                        drawableRes1 = getPartResId(item, isNightMode)
                        drawableRes2 =
                            if (isNightMode) AppResources.DrawableRes.progress_part2_end_night else AppResources.DrawableRes.progress_part2_end
                    }
                    else -> {
                        drawableRes1 = getPartResId(item, isNightMode)
                        drawableRes2 = drawableRes1
                    }
                }
            }
            103 -> {
                when {
                    item.localPartHeader -> {
                        drawableRes1 =
                            if (isNightMode) AppResources.DrawableRes.progress_part3_start_night else AppResources.DrawableRes.progress_part3_start
                        drawableRes2 = if (nextItem != null && nextItem.localPartHeader)
                            if (isNightMode) AppResources.DrawableRes.progress_part3_end_night else AppResources.DrawableRes.progress_part3_end
                        else
                            getPartResId(item, isNightMode)
                    }
                    item.localPartFooter -> {
                        drawableRes1 = getPartResId(item, isNightMode)
                        drawableRes2 =
                            if (isNightMode) AppResources.DrawableRes.progress_part3_end_night else AppResources.DrawableRes.progress_part3_end
                    }
                    else -> {
                        drawableRes1 = getPartResId(item, isNightMode)
                        drawableRes2 = drawableRes1
                    }
                }
            }
            // Part 104 has no footer branch, so its closing item keeps the plain fill on both
            // halves unless the list-level rule below empties the right half.
            104 -> {
                when {
                    item.localPartHeader -> {
                        drawableRes1 =
                            if (isNightMode) AppResources.DrawableRes.progress_part4_start_night else AppResources.DrawableRes.progress_part4_start
                        drawableRes2 = getPartResId(item, isNightMode)
                    }
                    else -> {
                        drawableRes1 = getPartResId(item, isNightMode)
                        drawableRes2 = drawableRes1
                    }
                }
            }
            else -> {
                drawableRes1 = getPartResId(item, isNightMode)
                drawableRes2 = drawableRes1
            }
        }
        // The first item has an empty left track, the last item an empty right track
        if (!item.localHeader) {
            // localHeader wins over localFooter, so an item flagged as both only gets its left
            // half emptied.
            if (item.localFooter)
                drawableRes2 = AppResources.DrawableRes.bg_progress_empty
        } else {
            drawableRes1 = AppResources.DrawableRes.bg_progress_empty
        }

        return arrayOf<Drawable>(
            ResUtils.getDrawable(drawableRes1),
            ResUtils.getDrawable(drawableRes2)
        )
    }

    /**
     * Items flagged isUnitNotDoing get the not-doing colour, which has a night variant. Others get
     * their part colour, which has none, and unknown partIds fall back to part 104.
     */
    private fun getScoreColorRes(item: TargetProgressInfo, isNightMode: Boolean) = when {
        item.isUnitNotDoing ->
            if (isNightMode) AppResources.ColorRes.score_not_doing_night else AppResources.ColorRes.score_not_doing
        else -> when (item.partId) {
            101 -> AppResources.ColorRes.score_part1
            102 -> AppResources.ColorRes.score_part2
            103 -> AppResources.ColorRes.score_part3
            104 -> AppResources.ColorRes.score_part4
            else -> AppResources.ColorRes.score_part4
        }
    }

    /**
     * Uses the same selection as getScoreColorRes, but for the point background. convert also
     * reuses it for the pending layout, so both share one scheme.
     */
    private fun getPartBackgroundRes(item: TargetProgressInfo, isNightMode: Boolean) = when {
        item.isUnitNotDoing -> if (isNightMode) AppResources.DrawableRes.bg_point_not_doing_night else AppResources.DrawableRes.bg_point_not_doing
        else -> when (item.partId) {
            101 -> AppResources.DrawableRes.bg_point_part1
            102 -> AppResources.DrawableRes.bg_point_part2
            103 -> AppResources.DrawableRes.bg_point_part3
            104 -> AppResources.DrawableRes.bg_point_part4
            else -> AppResources.DrawableRes.bg_point_part4
        }
    }

    /**
     * A blank score (empty or whitespace only) hides the tag and text and sets the point
     * background to the empty drawable. Otherwise all three are shown and styled from the item's
     * part and its isUnitNotDoing flag.
     */
    private fun bindScore(
        item: TargetProgressInfo,
        ivTag: ImageView,
        layoutPoint: View,
        tvScore: TextView,
        isNightMode: Boolean
    ) {
        if (item.score.isBlank()) {
            ivTag.visibility = View.GONE
            layoutPoint.setBackgroundResource(AppResources.DrawableRes.bg_progress_empty)
            tvScore.visibility = View.GONE
        } else {
            ivTag.visibility = View.VISIBLE
            when {
                item.isUnitNotDoing -> ivTag.setImageResource(if (isNightMode) AppResources.ImageRes.ic_score_tag_not_doing_night else AppResources.ImageRes.ic_score_tag_not_doing)
                else -> ivTag.setImageResource(AppResources.ImageRes.ic_score_tag)
            }
            layoutPoint.setBackgroundResource(getPartBackgroundRes(item, isNightMode))
            tvScore.visibility = View.VISIBLE
            tvScore.text = item.score
            tvScore.setTextColor(ResUtils.getColor(getScoreColorRes(item, isNightMode)))
        }
    }

    override fun convert(holder: BaseViewHolder, item: TargetProgressInfo) {
        val isNightMode = NightModeHelper.isNightMode()
        val layoutProgress1 = holder.getView<ViewGroup>(AppResources.IdRes.layout_progress_left)
        val layoutProgress2 = holder.getView<ViewGroup>(AppResources.IdRes.layout_progress_right)
        val pbProgress1 = holder.getView<ProgressBar>(AppResources.IdRes.pb_progress_left)
        val pbProgress2 = holder.getView<ProgressBar>(AppResources.IdRes.pb_progress_right)
        val layoutLineRight1 = holder.getView<View>(AppResources.IdRes.view_line_left)
        val layoutLineRight2 = holder.getView<View>(AppResources.IdRes.view_line_right)

        val layoutProgress1Width: Int
        val layoutProgress2Width: Int
        // localPosition 0 is sized like a header even if localHeader is unset. For example, with
        // oneProgressWidth 120, a middle item gets 120 px on both sides, while the first item gets
        // a 24dp left stub.
        when {
            item.localHeader || item.localPosition == 0 -> {
                layoutProgress1Width = 24.dp.toInt()
                layoutProgress2Width = oneProgressWidth
            }
            item.localFooter -> {
                layoutProgress1Width = oneProgressWidth
                layoutProgress2Width = 24.dp.toInt()
            }
            else -> {
                layoutProgress1Width = oneProgressWidth
                layoutProgress2Width = oneProgressWidth
            }
        }
        // layoutParams is changed in place, so requestLayout is needed for the width to apply.
        // Otherwise a recycled holder would keep the previous item's width.
        layoutProgress1.layoutParams.width = layoutProgress1Width
        layoutProgress1.requestLayout()
        layoutProgress2.layoutParams.width = layoutProgress2Width
        layoutProgress2.requestLayout()

        // The next item is found by localPosition + 1 in data, which assumes localPosition equals
        // the item's index there; the last item gets null.
        val nextItem = data.getOrNull(item.localPosition + 1)
        val progressDrawables = getProgressDrawables(item, nextItem, isNightMode)
        pbProgress1.progressDrawable = progressDrawables.getOrNull(0)
        pbProgress2.progressDrawable = progressDrawables.getOrNull(1)

        val progressBgColor =
            ResUtils.getColor(if (isNightMode) AppResources.ColorRes.progress_bg_night else AppResources.ColorRes.progress_bg)
        pbProgress1.setBackgroundColor(progressBgColor)
        pbProgress2.setBackgroundColor(progressBgColor)

        // nextDoing is true only when a next item exists and its unitStatus is 6; a missing next
        // item counts as false.
        val nextDoing = nextItem?.run { unitStatus == 6 } == true
        if (item.isUnitNotDoing) {
            pbProgress1.progress = 0
            pbProgress2.progress = 0
        } else when (item.unitStatus) {
            2 -> {
                pbProgress1.progress = 100
                pbProgress2.progress = 0
            }
            else -> {
                pbProgress1.progress = 100
                if (nextDoing)
                    pbProgress2.progress = 0
                else
                    pbProgress2.progress = 100
            }
        }

        when {
            // The first item hides its left bar and line, and the last item hides its right ones.
            // localHeader wins when both flags are set, and unlike the width rules, localPosition
            // 0 alone hides nothing.
            item.localHeader -> {
                pbProgress1.visibility = View.GONE
                pbProgress2.visibility = View.VISIBLE
                layoutLineRight1.visibility = View.GONE
                layoutLineRight2.visibility = View.VISIBLE
            }
            item.localFooter -> {
                pbProgress1.visibility = View.VISIBLE
                pbProgress2.visibility = View.GONE
                layoutLineRight1.visibility = View.VISIBLE
                layoutLineRight2.visibility = View.GONE
            }
            else -> {
                pbProgress1.visibility = View.VISIBLE
                pbProgress2.visibility = View.VISIBLE
                layoutLineRight1.visibility = View.VISIBLE
                layoutLineRight2.visibility = View.VISIBLE
            }
        }

        val ivTag = holder.getView<ImageView>(AppResources.IdRes.iv_tag)
        val layoutPoint = holder.getView<View>(AppResources.IdRes.layout_point)
        val tvScore = holder.getView<TextView>(AppResources.IdRes.tv_score)
        bindScore(item, ivTag, layoutPoint, tvScore, isNightMode)

        val layoutPending = holder.getView<View>(AppResources.IdRes.layout_pending)
        // The pending layout shows, with the part background, on the first and last items, on
        // unitStatus 2, and on unitStatus 1 when nextDoing is set. It is hidden otherwise, which
        // also resets recycled rows.
        if (item.localHeader || item.localFooter || item.unitStatus == 2 || (item.unitStatus == 1 && nextDoing)) {
            layoutPending.visibility = View.VISIBLE
            layoutPending.setBackgroundResource(getPartBackgroundRes(item, isNightMode))
        } else {
            layoutPending.visibility = View.GONE
        }
    }
}
