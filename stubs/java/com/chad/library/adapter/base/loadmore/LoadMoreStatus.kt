// Stands in for: BaseRecyclerViewAdapterHelper 3.x (BRVAH, not served).
package com.chad.library.adapter.base.loadmore

enum class LoadMoreStatus { Complete, Loading, Fail, End }
