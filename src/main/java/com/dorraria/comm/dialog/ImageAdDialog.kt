/*
 * Shows a non-cancelable ad dialog whose image opens a web page when tapped. create stores an
 * ImageAdInfo in the fragment arguments under "pobj". onViewCreated reads it back, or uses a
 * default ImageAdInfo, and passes it to bindAd. bindAd wires the close and cover clicks, then
 * loads the image asynchronously. When the bitmap arrives, the container is sized to the screen
 * width minus margins at the bitmap's aspect ratio before the rounded image is set.
 */
package com.dorraria.comm.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorraria.comm.base.BaseDialogFragment
import com.dorraria.comm.bean.ImageAdInfo
import com.dorraria.comm.config.RouteNavigator
import com.dorraria.comm.image.ImageLoader
import com.dorraria.comm.util.ClickUtils
import com.dorraria.comm.util.Logger
import com.dorraria.comm.util.ResUtils
import com.dorraria.comm.util.ScreenUtil
import app.ui.binding.DoubleImageBinding

class ImageAdDialog : BaseDialogFragment() {

    private lateinit var binding: DoubleImageBinding

    companion object {
        /**
         * Passing the info through the arguments Bundle lets the fragment rebuild it after the
         * system recreates the fragment, unlike a constructor parameter.
         */
        fun create(info: ImageAdInfo): ImageAdDialog {
            val args = Bundle()
            args.putParcelable("pobj", info)
            val fragment = ImageAdDialog()
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DoubleImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val imgAdInfo = arguments?.getParcelable<ImageAdInfo>("pobj")
        // A missing argument still binds a default ImageAdInfo, so the click and load setup always
        // runs.
        bindAd(imgAdInfo ?: ImageAdInfo())
    }

    private fun bindAd(imgAdInfo: ImageAdInfo) {
        // Back and outside taps cannot close the dialog, so leftIcon and the cover are the only
        // ways out.
        setDialogCancelable(false)
        binding.leftIcon.setOnClickListener { v: View ->
            dismissAllowingStateLoss()
        }
        binding.ivCover.setOnClickListener { v: View ->
            if (ClickUtils.isDoubleClick()) return@setOnClickListener
            RouteNavigator.gotoWebPage(activity, imgAdInfo.linkUrl)
            dismissAllowingStateLoss()
        }
        ImageLoader.loadOriginalImage(activity, imgAdInfo.imageUrl, object : ImageLoader.LoadListener() {
            override fun onLoadingSuccess(uri: String?, loadedImage: Bitmap?) {
                super.onLoadingSuccess(uri, loadedImage)
                // The load can finish after the dialog is gone, so resizing stops once it is
                // flagged destroyed.
                if (destroyed) return
                try {
                    loadedImage?.let {
                        // Guards the division by it.width below and skips empty bitmaps.
                        if (it.width > 0 && it.height > 0) {
                            val ctx = ResUtils.getContext()
                            // Fit the container to the screen width minus side margins, keeping the bitmap's aspect ratio
                            val offset = ScreenUtil.dpToPxCurrent(28f)
                            val layoutParams = binding.frameContainer.layoutParams
                            val width = ScreenUtil.getScreenWidth() - (offset * 2)
                            // Integer math, for example: a screen 1080 px wide with a 84 px offset
                            // gives width 912, and a 600×400 bitmap gives height 400*912/600 =
                            // 608.
                            val height = (it.height * width) / it.width
                            layoutParams.width = width
                            layoutParams.height = height
                            binding.frameContainer.layoutParams = layoutParams
                            ImageLoader.loadRoundedBitmap(ctx, it, binding.ivCover, ScreenUtil.dpToPx(ctx, 12f))
                        }
                    }
                } catch (e: Exception) {
                    // A failure is only logged, and the cover stays without an image.
                    Logger.debug("onLoadingSuccess() called with: e = $e")
                }
            }
        })
    }
}
