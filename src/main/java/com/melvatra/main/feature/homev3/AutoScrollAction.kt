/*
 * Scrolls the list down one fixed 24 dp step, then clears the fragment's auto-scrolling flag.
 */
package com.melvatra.main.feature.homev3

import androidx.recyclerview.widget.RecyclerView
import com.dorraria.comm.extension.dp

internal class AutoScrollAction(
    private val recyclerView: RecyclerView,
    private val fragment: PartFragment,
) : () -> Unit {
    override fun invoke() {
        // The 24.dp value is truncated to an Int before scrolling vertically.
        recyclerView.scrollBy(0, 24.dp.toInt())
        fragment.setAutoScrolling(false)
    }
}
