/*
 * A property delegate that builds a ViewBinding from its owner on the first read and caches it.
 * After clear(), the next read builds the binding again.
 */
package com.dorraria.comm.util

import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

class ViewBindingDelegate<R : Any, V : ViewBinding>(
    private val viewBinder: (R) -> V
) : ResettableProperty<R, V> {
    private var binding: V? = null
    override fun getValue(thisRef: R, property: KProperty<*>): V =
        binding ?: viewBinder(thisRef).also { binding = it }
    override fun clear() {
        binding = null
    }
}
