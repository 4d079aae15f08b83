/*
 * Wraps an optional finish callback; invoking it does nothing when null.
 */
package com.melvatra.main.feature.homev3

internal class FinishListenerInvoker(
    private val onFinishListener: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        onFinishListener?.invoke()
    }
}
