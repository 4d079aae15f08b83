// Stands in for: BaseRecyclerViewAdapterHelper 3.x (BRVAH, not served); only the members the app calls.
package com.chad.library.adapter.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A list adapter that binds each item through convert, with header rows, an empty view shown while
 * there are no items, and a load-more footer.
 */
abstract class BaseQuickAdapter<T, VH : BaseViewHolder>(
    private val layoutResId: Int,
    data: MutableList<T>? = null
) : RecyclerView.Adapter<VH>() {
    var data: MutableList<T> = data ?: arrayListOf()
        internal set
    private val headers = mutableListOf<View>()
    private var emptyView: View? = null
    private var itemClick: OnItemClickListener? = null
    val loadMoreModule: BaseLoadMoreModule by lazy { BaseLoadMoreModule(this) }
    internal var recyclerView: RecyclerView? = null

    protected abstract fun convert(holder: VH, item: T)

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClick = listener
    }

    fun setList(list: Collection<T>?) {
        if (list !== data) {
            data.clear()
            if (list != null) data.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun addData(list: Collection<T>) {
        data.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Subtracts one position per header, where BRVAH 3's getItemOrNull indexes data directly.
     */
    fun getItemOrNull(position: Int): T? = data.getOrNull(position - headers.size)

    /**
     * Counts each header view as a row; BRVAH 3 keeps all headers in one layout and answers 1 or
     * 0.
     */
    val headerLayoutCount: Int
        get() = headers.size

    fun setEmptyView(view: View) {
        emptyView = view
        notifyDataSetChanged()
    }

    fun removeAllHeaderView() {
        headers.clear()
        notifyDataSetChanged()
    }

    fun addHeaderView(view: View) {
        headers.add(view)
        notifyDataSetChanged()
    }

    fun setHeaderView(view: View) {
        if (headers.isEmpty()) headers.add(view) else headers[0] = view
        notifyDataSetChanged()
    }

    private val showEmpty: Boolean
        get() = data.isEmpty() && emptyView != null

    /**
     * Headers stay beside the empty view here; BRVAH 3 by default shows only the empty view unless
     * headerWithEmptyEnable is set.
     */
    override fun getItemCount(): Int =
        headers.size + (if (showEmpty) 1 else data.size) + (if (!showEmpty && loadMoreModule.hasFooter) 1 else 0)

    override fun getItemViewType(position: Int): Int = when {
        position < headers.size -> HEADER + position
        showEmpty -> EMPTY
        position - headers.size < data.size -> 0
        else -> FOOTER
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = when {
            viewType >= HEADER -> holderFrame(parent, headers[viewType - HEADER])
            viewType == EMPTY -> holderFrame(parent, emptyView!!)
            viewType == FOOTER -> loadMoreModule.loadMoreView!!.getRootView(parent)
            else -> LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        }
        val holder = BaseViewHolder(view) as VH
        if (viewType == 0) {
            view.setOnClickListener {
                val position = holder.bindingAdapterPosition
                // The listener gets the adapter position including header rows; BRVAH 3 subtracts
                // headerLayoutCount first.
                if (position != RecyclerView.NO_POSITION) itemClick?.onItemClick(this, it, position)
            }
        }
        return holder
    }

    private fun holderFrame(parent: ViewGroup, child: View): View {
        return FrameLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            show(this, child)
        }
    }

    /** Puts child alone in the holder's frame unless it is there already. */
    private fun show(frame: ViewGroup, child: View) {
        if (frame.getChildAt(0) === child) return
        (child.parent as? ViewGroup)?.removeView(child)
        frame.removeAllViews()
        frame.addView(child)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        when (getItemViewType(position)) {
            0 -> convert(holder, data[position - headers.size])
            // The empty row is reused when the empty view changes (an error view, then an empty one).
            EMPTY -> show(holder.itemView as ViewGroup, emptyView!!)
            FOOTER -> {
                loadMoreModule.loadMoreView!!.convert(holder, position, loadMoreModule.status)
                loadMoreModule.onFooterBound()
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    private companion object {
        const val EMPTY = 0x10000555
        const val FOOTER = 0x10000333
        const val HEADER = 0x20000000
    }
}
