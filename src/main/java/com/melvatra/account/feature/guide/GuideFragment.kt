/*
 * Shows a single image whose URL is passed in the fragment's arguments. newInstance stores the URL
 * under the "img" key, and onViewCreated reads it back and hands it to ImageLoader to fill the
 * picture view.
 */
package com.melvatra.account.feature.guide

import android.os.Bundle
import android.view.View
import com.melvatra.account.R
import account.binding.SingleImageBinding as FragmentGuideBinding
import com.dorraria.comm.base.BaseFragment
import com.dorraria.comm.image.ImageLoader
import com.dorraria.comm.util.viewBindingFragment

class GuideFragment: BaseFragment(R.layout.fragment_guide){

    private val viewBinding: FragmentGuideBinding by viewBindingFragment { FragmentGuideBinding.bind(requireView()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the fragment was built without newInstance, arguments or the "img" key is absent, so
        // the let block is skipped and no image is loaded.
        arguments?.getString("img")?.let {
            ImageLoader.loadImageView(context, it, viewBinding.pictureView)
        }

    }

    companion object {
        fun newInstance(url:String):GuideFragment{
            return GuideFragment().apply {
                arguments = Bundle().apply {
                    putString("img",url)
                }
            }
        }
    }
}
