/*
 * setData flattens the groups into pairs of group name and entry and redraws the whole list. The
 * StickyHeaderAdapter answers come from those pairs: a position is a header when its group name
 * differs from the one before it, and its header text is that name. Each row is a plain text view
 * built in code, and tapping it hands the entry to onPick.
 */
package com.melvatra.account.feature.login

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvatra.account.bean.AreaCodeInfo
import com.melvatra.account.bean.AreaGroupInfo

/**
 * Area-code list: the groups' entries in one flat list; the first entry of each group is a header
 * position, above which StickyHeaderDecoration draws the group title.
 */
class AreaCodeAdapter(private val onPick: (AreaCodeInfo) -> Unit) :
    RecyclerView.Adapter<AreaCodeAdapter.Holder>(), StickyHeaderAdapter {

    /**
     * Each entry is paired with its group's name, so header checks need no separate group index.
     */
    private val items = mutableListOf<Pair<String, AreaCodeInfo>>()

    fun setData(groups: List<AreaGroupInfo>) {
        items.clear()
        groups.forEach { group -> group.list.forEach { items.add(group.name to it) } }
        notifyDataSetChanged()
    }

    /**
     * For names [A, A, B], positions 0 and 2 are headers. Adjacent groups with the same name merge
     * under one header, and out-of-range positions are never headers.
     */
    override fun isHeader(position: Int): Boolean =
        position in items.indices && (position == 0 || items[position].first != items[position - 1].first)

    /**
     * A position out of range gives an empty title rather than throwing.
     */
    override fun getHeaderText(position: Int): String = items.getOrNull(position)?.first ?: ""

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = TextView(parent.context)
        // 48 dp in pixels; half of it becomes the side padding. At density 3.0, that is a 144 px
        // row with 72 px padding on each side.
        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, parent.resources.displayMetrics)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height.toInt())
        view.gravity = Gravity.CENTER_VERTICAL
        view.setPadding(height.toInt() / 2, 0, height.toInt() / 2, 0)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val info = items[position].second
        holder.text.text = "${info.name}  +${info.code}"
        // The listener captures the entry at this position, and each rebind replaces it, so a
        // recycled row reports the entry it now shows.
        holder.text.setOnClickListener { onPick(info) }
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)
}
