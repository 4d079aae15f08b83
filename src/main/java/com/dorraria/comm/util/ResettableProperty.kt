package com.dorraria.comm.util

import androidx.annotation.MainThread
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/**
 * 支持清除绑定的viewBinding
 */
interface ResettableProperty<in R : Any, out V : ViewBinding> : ReadOnlyProperty<R, V> {
    /**
     * 清除viewBinding
     */
    @MainThread
    fun clear()
}
