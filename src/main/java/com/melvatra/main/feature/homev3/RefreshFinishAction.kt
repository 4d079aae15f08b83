/*
 * Calls the optional finish listener when invoked; a null listener does nothing.
 */
package com.melvatra.main.feature.homev3

internal class RefreshFinishAction(
    private val onFinishListener: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        onFinishListener?.invoke()
    }
}
