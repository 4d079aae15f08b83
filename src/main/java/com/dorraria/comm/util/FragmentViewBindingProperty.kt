/*
 * Supplies a Fragment's view lifecycle owner to the parent property, or null with a warning when
 * the fragment has no view yet, since viewLifecycleOwner then throws IllegalStateException.
 */
package com.dorraria.comm.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

class FragmentViewBindingProperty<F : Fragment, V : ViewBinding>(
    viewBinder: (F) -> V
) : LifecycleViewBindingProperty<F, V>(viewBinder) {
    override fun getLifecycleOwner(thisRef: F): LifecycleOwner? = try {
        thisRef.viewLifecycleOwner
    } catch (e: IllegalStateException) {
        Logger.warn("FragmentViewBindingProperty getLifecycleOwner() called with: e = $e")
        null
    }
}
