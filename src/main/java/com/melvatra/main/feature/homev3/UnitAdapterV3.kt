/*
 * Binds each LocalUnitInfoV3 row to a layout of four unit cells, each with a score label. Cells
 * beyond the row's unit count are hidden; shown cells are faded when locked, selected when doing,
 * given an image, and send clicks to onUnitClick. The header row gets a fixed view id and a
 * visible title, while the locked subtitle and label show only on the row flagged isLastFoldOne.
 * Image and text children are created on first bind and reused on later binds.
 */
package com.melvatra.main.feature.homev3

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.binding.UnitGridBinding
import com.dorraria.comm.image.ImageLoader
import com.melvatra.main.AppResources
import com.melvatra.main.bean.LocalUnitInfoV3
import com.melvatra.main.bean.UnitInfoV3

/**
 * 单元方块列表：每行（LocalUnitInfoV3）最多 4 个单元；章节的第一行是可吸顶的单元头
 */
class UnitAdapterV3(list: MutableList<LocalUnitInfoV3>) :
    BaseQuickAdapter<LocalUnitInfoV3, BaseViewHolder>(AppResources.LayoutRes.layout_unit_grid, list) {

    companion object {
        /**
         * Index i holds the id of cell i, so a unit's localPosition 0 to 3 finds its cell view, in
         * the same order convert binds them.
         */
        val UNIT_VIEW_IDS = intArrayOf(
            AppResources.IdRes.unit_view_1, AppResources.IdRes.unit_view_2,
            AppResources.IdRes.unit_view_3, AppResources.IdRes.unit_view_4
        )
    }

    var onUnitClick: ((UnitInfoV3) -> Unit)? = null

    /**
     * A position outside the list counts as not a header.
     */
    fun isPinnedUnitHeader(position: Int): Boolean = data.getOrNull(position)?.isGroupHeader == true

    /** 吸顶单元头：所属章节和相对单元头顶部的偏移 */
    fun getPinnedUnitOffset(position: Int): Pair<Int?, Int?>? {
        // A position outside the list gives null; otherwise the pair is the row's partId with an
        // offset of 0.
        val item = data.getOrNull(position) ?: return null
        return Pair(item.partId, 0)
    }

    /** 方块里的图片 / 分数文字：第一次用时加入 */
    private fun <T : View> child(parent: ViewGroup, create: (android.content.Context) -> T): T {
        // Child 0 is reused when present, so each cell keeps one created view across rebinds.
        @Suppress("UNCHECKED_CAST")
        return parent.getChildAt(0) as? T ?: create(parent.context).also { parent.addView(it) }
    }

    override fun convert(holder: BaseViewHolder, item: LocalUnitInfoV3) {
        // Reset to NO_ID on other rows because a recycled view may still carry the header id from
        // an earlier bind.
        holder.itemView.id = if (item.isGroupHeader) AppResources.IdRes.layout_unit_header else View.NO_ID
        val binding = UnitGridBinding.bind(holder.itemView)
        binding.titleText.visibility = if (item.isGroupHeader) View.VISIBLE else View.GONE
        binding.titleText.text = item.partName
        binding.subtitleText.visibility = if (item.isLastFoldOne) View.VISIBLE else View.GONE
        binding.subtitleText.text = item.partLockedTitle
        binding.label.visibility = if (item.isLastFoldOne) View.VISIBLE else View.GONE
        binding.label.text = item.partLockedDesc
        val unitViews = arrayOf(binding.unitView1, binding.unitView2, binding.unitView3, binding.unitView4)
        val scoreViews = arrayOf(binding.scoreView1, binding.scoreView2, binding.scoreView3, binding.scoreView4)
        unitViews.forEachIndexed { i, unitView ->
            val unit = item.list.getOrNull(i)
            unitView.visibility = if (unit == null) View.GONE else View.VISIBLE
            // The score label is hidden when there is no unit or its scoreText is empty.
            scoreViews[i].visibility = if (unit == null || unit.scoreText.isEmpty()) View.GONE else View.VISIBLE
            if (unit != null) {
                unitView.alpha = if (unit.isStateLocked()) 0.4f else 1f
                unitView.isSelected = unit.isStateDoing()
                ImageLoader.loadImageView(unitView.context, unit.getImgUrl(), child(unitView) { ImageView(it) })
                child(scoreViews[i]) { TextView(it) }.text = unit.scoreText
                // The listener captures this bind's unit, so a recycled cell calls back with the
                // unit it was last bound to.
                unitView.setOnClickListener { onUnitClick?.invoke(unit) }
            }
        }
    }
}
