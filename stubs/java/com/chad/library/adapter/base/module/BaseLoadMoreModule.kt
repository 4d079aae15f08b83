// Stands in for: BaseRecyclerViewAdapterHelper 3.x (BRVAH, not served); only the members the app calls.
package com.chad.library.adapter.base.module

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus

/** Paging of an adapter: the footer asks for the next page when it comes into view. */
class BaseLoadMoreModule(private val adapter: BaseQuickAdapter<*, *>) {
    var loadMoreView: BaseLoadMoreView? = null
    var status = LoadMoreStatus.Complete
        private set
    private var listener: OnLoadMoreListener? = null
    private var endGone = false

    /** Whether the footer row is in the list. */
    val hasFooter: Boolean
        get() = listener != null && loadMoreView != null && adapter.data.isNotEmpty() &&
                !(status == LoadMoreStatus.End && endGone)

    fun setOnLoadMoreListener(listener: OnLoadMoreListener) {
        this.listener = listener
    }

    /** The footer came into view: ask for the next page once. */
    internal fun onFooterBound() {
        if (status != LoadMoreStatus.Complete) return
        status = LoadMoreStatus.Loading
        adapter.recyclerView?.post { listener?.onLoadMore() } ?: listener?.onLoadMore()
    }

    fun loadMoreComplete() = update(LoadMoreStatus.Complete, false)

    @JvmOverloads
    fun loadMoreEnd(gone: Boolean = false) = update(LoadMoreStatus.End, gone)

    fun loadMoreFail() = update(LoadMoreStatus.Fail, false)

    private fun update(newStatus: LoadMoreStatus, gone: Boolean) {
        status = newStatus
        endGone = gone
        adapter.notifyDataSetChanged()
    }
}
