// Stands in for: BaseRecyclerViewAdapterHelper 3.x (BRVAH, not served); members named as the app calls them (g = onItemClick).
package com.chad.library.adapter.base.listener

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

fun interface OnItemClickListener {
    fun g(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
}
