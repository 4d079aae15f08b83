package androidx.savedstate

import android.view.View

/**
 * Delegates to ViewTreeSavedStateRegistryOwner.get; null means no owner was found for this view.
 */
fun View.findViewTreeSavedStateRegistryOwner(): SavedStateRegistryOwner? =
    ViewTreeSavedStateRegistryOwner.get(this)
