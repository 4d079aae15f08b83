// Stands in for: BaseRecyclerViewAdapterHelper 3.x (BRVAH, not served); only what the app calls.
package com.chad.library.adapter.base.entity

interface MultiItemEntity {
    val itemType: Int
}
