package androidx.savedstate

import android.view.View

/**
 * The owner set on this view or its nearest parent (the library's own lookup, whose file facade
 * Kotlin cannot name); null means no owner was found for this view.
 */
fun View.findViewTreeSavedStateRegistryOwner(): SavedStateRegistryOwner? =
    generateSequence(this) { it.parent as? View }
        .firstNotNullOfOrNull { it.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateRegistryOwner }
