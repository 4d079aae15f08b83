package com.melvatra.account.feature.login

/**
 * A list adapter whose items fall into titled groups, for StickyHeaderDecoration.
 */
interface StickyHeaderAdapter {
    /** True when the item at this position starts a group. */
    fun isHeader(position: Int): Boolean

    /** The title of the group the item at this position belongs to. */
    fun getHeaderText(position: Int): String
}
