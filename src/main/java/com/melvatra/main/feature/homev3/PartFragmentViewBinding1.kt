/*
 * Builds a StartViewBinding from the fragment's root view; requireView throws if the fragment has
 * no view yet.
 */
package com.melvatra.main.feature.homev3

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.binding.StartViewBinding

class PartFragmentViewBinding1 : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding {
        return StartViewBinding.bind(fragment.requireView())
    }
}
