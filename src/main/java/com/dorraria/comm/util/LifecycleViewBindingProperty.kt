package com.dorraria.comm.util

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

/** A view binding made on first read and dropped when the owner's lifecycle is destroyed. */
abstract class LifecycleViewBindingProperty<in R : Any, V : ViewBinding>(
    private val viewBinder: (R) -> V
) : ResettableProperty<R, V> {
    private var binding: V? = null

    protected abstract fun getLifecycleOwner(thisRef: R): LifecycleOwner?

    override fun getValue(thisRef: R, property: KProperty<*>): V {
        binding?.let { return it }
        val created = viewBinder(thisRef)
        getLifecycleOwner(thisRef)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Cleared after the owner's own onDestroy code has run.
                Handler(Looper.getMainLooper()).post { clear() }
            }
        })
        binding = created
        return created
    }

    override fun clear() {
        binding = null
    }
}

/** A fragment's view binding made by viewBinder, dropped with the fragment's view. */
fun <F : Fragment, V : ViewBinding> F.viewBindingFragment(viewBinder: (F) -> V): ResettableProperty<F, V> =
    FragmentViewBindingProperty(viewBinder)

/** A fragment's view binding bound to its view, dropped with the view. */
fun <F : Fragment, V : ViewBinding> F.viewBinding(vbFactory: (View) -> V): ResettableProperty<F, V> =
    FragmentViewBindingProperty { fragment: F -> vbFactory(fragment.requireView()) }
