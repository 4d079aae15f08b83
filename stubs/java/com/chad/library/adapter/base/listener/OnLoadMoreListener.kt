// Stands in for: BaseRecyclerViewAdapterHelper 3.x (BRVAH, not served).
package com.chad.library.adapter.base.listener

fun interface OnLoadMoreListener {
    fun onLoadMore()
}
