/*
 * Binds StartViewBinding to the fragment's existing root view; requireView throws when called
 * before the view exists.
 */
package com.melvatra.main.feature.homev3

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.binding.StartViewBinding

class PartFragmentViewBinding2 : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding {
        return StartViewBinding.bind(fragment.requireView())
    }
}
