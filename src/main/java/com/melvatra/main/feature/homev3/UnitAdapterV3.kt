package com.melvatra.main.feature.homev3

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.binding.UnitGridBinding
import com.melvatra.main.AppResources
import com.melvatra.main.bean.LocalUnitInfoV3
import com.melvatra.main.bean.UnitInfoV3

/**
 * 单元方块列表：每行（LocalUnitInfoV3）最多 4 个单元；章节的第一行是可吸顶的单元头
 */
class UnitAdapterV3(list: MutableList<LocalUnitInfoV3>) :
    BaseQuickAdapter<LocalUnitInfoV3, BaseViewHolder>(AppResources.LayoutRes.layout_unit_grid, list) {

    companion object {
        val UNIT_VIEW_IDS = intArrayOf(
            AppResources.IdRes.unit_view_1, AppResources.IdRes.unit_view_2,
            AppResources.IdRes.unit_view_3, AppResources.IdRes.unit_view_4
        )
    }

    var onUnitClick: ((UnitInfoV3) -> Unit)? = null

    /** 列表头的数量（PopDecoration 用它把布局位置换成数据位置） */
    fun g0(): Int = headerLayoutCount

    fun isPinnedUnitHeader(position: Int): Boolean = data.getOrNull(position)?.isGroupHeader == true

    /** 吸顶单元头：所属章节和相对单元头顶部的偏移 */
    fun getPinnedUnitOffset(position: Int): Pair<Int?, Int?>? {
        val item = data.getOrNull(position) ?: return null
        return Pair(item.partId, 0)
    }

    override fun convert(holder: BaseViewHolder, item: LocalUnitInfoV3) {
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
            scoreViews[i].visibility = if (unit == null || unit.scoreText.isEmpty()) View.GONE else View.VISIBLE
            if (unit != null) {
                unitView.setData(unit)
                scoreViews[i].setScore(unit.scoreText)
                unitView.setOnClickListener { onUnitClick?.invoke(unit) }
            }
        }
    }
}
