// Stands in for: BaseRecyclerViewAdapterHelper 3.x (BRVAH, not served); members named as the app calls them
// (f = getRootView, b/c/d/e = loading/complete/end/fail views, a = convert).
package com.chad.library.adapter.base.loadmore

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The list footer: one of four views shows, after the load-more status. */
abstract class BaseLoadMoreView {
    abstract fun f(parent: ViewGroup): View
    abstract fun b(holder: BaseViewHolder): View
    abstract fun c(holder: BaseViewHolder): View
    abstract fun d(holder: BaseViewHolder): View
    abstract fun e(holder: BaseViewHolder): View

    open fun a(holder: BaseViewHolder, position: Int, loadMoreStatus: LoadMoreStatus) {
        b(holder).visibility = if (loadMoreStatus == LoadMoreStatus.Loading) View.VISIBLE else View.GONE
        c(holder).visibility = if (loadMoreStatus == LoadMoreStatus.Complete) View.VISIBLE else View.GONE
        d(holder).visibility = if (loadMoreStatus == LoadMoreStatus.End) View.VISIBLE else View.GONE
        e(holder).visibility = if (loadMoreStatus == LoadMoreStatus.Fail) View.VISIBLE else View.GONE
    }
}
