/*
 * Wraps Glide behind one object, so callers can load images into views, fetch bitmaps through
 * LoadListener callbacks, and preload or download files to disk. Each entry point falls back to
 * ResUtils.getContext() when the caller passes a null context. loadImageSized and
 * loadOriginalImage funnel into loadImage, which reports progress from a CustomTarget.
 * loadImageWithCallback instead attaches a RequestListener and still draws into the given
 * ImageView. preDownload hands download to ThreadUtils, so the blocking Glide get() and the
 * DownloadListener callbacks run off the calling thread.
 */
package com.dorraria.comm.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.dorraria.comm.R
import com.dorraria.comm.util.FileUtils
import com.dorraria.comm.util.Logger
import com.dorraria.comm.util.ResUtils
import com.dorraria.comm.util.ThreadUtils
import java.io.File

object ImageLoader {

    private val TAG = ImageLoader::class.java.simpleName

    //图片加载配置
    val largeImageOption: RequestOptions
        get() = RequestOptions()
            .skipMemoryCache(true)
            .placeholder(R.drawable.bg_grayf5_corner_4)

    //加载本地资源图片
    fun loadResource(
        context: Context?,
        resId: Int,
        imageView: ImageView
    ) {
        // A null context is replaced by the one from ResUtils, so the request is tied to that
        // context instead of the caller's.
        Glide.with(context ?: ResUtils.getContext()).load(resId).into(imageView)
    }

    /**
     * Unlike loadResource, resId may be null, and it is passed to Glide unchanged.
     */
    fun loadResourceObject(context: Context?, resId: Int?, imageView: ImageView) {
        Glide.with(context ?: ResUtils.getContext()).load(resId).into(imageView)
    }

    /**
     * Because width and height have defaults but options does not, Kotlin callers who skip the
     * sizes must name options and listener.
     */
    fun loadImage(
        context: Context?,
        url: String?,
        width: Int = 0,
        height: Int = 0,
        options: RequestOptions,
        listener: LoadListener?
    ) {
        // For example, width 300 with height 0 fails the check, so both sides become Int.MIN_VALUE
        // (Glide's Target.SIZE_ORIGINAL) and neither requested value is kept.
        var finalWidth = width
        var finalHeight = height
        // 宽高无效时按原图尺寸加载
        if (width <= 0 || height <= 0) {
            finalWidth = Int.MIN_VALUE
            finalHeight = Int.MIN_VALUE
            Logger.debug(TAG, "loadImage() called with: url = [$url], width , height == -2147483648")
        }

        Glide.with(context ?: ResUtils.getContext())
            .asBitmap()
            .load(url).apply(options)
            .into(object : CustomTarget<Bitmap>(finalWidth, finalHeight) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    Logger.debug(TAG, "onLoadingSuccess() called with: url = [$url")
                    Logger.debug(
                        TAG,
                        "onResourceReady() called with: getWidth = [" + resource.width + "], getHeight = [" + resource.height + "]"
                    )
                    // Success and failure are each sent to the listener with the same url, so one
                    // listener can tell concurrent requests apart.
                    listener?.onLoadingSuccess(url, resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    Logger.error(TAG, "onLoadFailed() called with: url = [$url]")
                    listener?.onLoadingFailed(url)
                }

                override fun onLoadStarted(placeholder: Drawable?) {
                    // Start is reported from the Glide target callback here, not before the
                    // request is built.
                    listener?.onLoadingStart()
                }


                // Only logs, because this target keeps no reference to the bitmap.
                override fun onLoadCleared(placeholder: Drawable?) {
                    Logger.debug(TAG, "onLoadCleared() called with: url = [$url]")
                }
            })
    }

    fun loadImageSized(
        context: Context?,
        url: String?,
        width: Int,
        height: Int,
        listener: LoadListener?
    ) {
        // A fresh RequestOptions applies no placeholder, transform or cache settings beyond
        // Glide's defaults.
        loadImage(context, url, width, height, RequestOptions(), listener)
    }


    //加载图片
    fun loadImageView(context: Context?, uri: String?, view: ImageView?) {
        // Zero is passed for both resource ids, the same values as the longer overload's defaults.
        loadImageView(context, uri, view, 0, 0)
    }


    fun loadImageView(
        context: Context?, uri: String?, view: ImageView?,
        placeResId: Int = 0, errorResId: Int = 0
    ) {
        // A null view returns at once, so no request starts and no callback fires.
        if (view == null) {
            return
        }
        Glide.with(context ?: ResUtils.getContext()).load(uri)
            .placeholder(placeResId)
            .error(errorResId)
            .into(view)
    }


    fun loadImageWithCallback(
        context: Context?,
        url: String,
        imageView: ImageView,
        options: RequestOptions,
        listener: LoadListener?
    ) {
        val realContext = context ?: ResUtils.getContext()
        // Start is reported once, on the calling thread, before the request is built. loadImage
        // reports it from the m callback instead.
        listener?.onLoadingStart()
        Glide.with(realContext)
            .asBitmap()
            .load(url)
            .apply(options)
            .listener(object : RequestListener<Bitmap> {
                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    Logger.debug(TAG, "onLoadingSuccess() called with: url = $url")
                    Logger.debug(
                        TAG,
                        "onResourceReady() called with: getWidth = " + resource.width + ", getHeight = " + resource.height
                    )
                    listener?.onLoadingSuccess(url, resource)
                    // Returning false lets Glide go on and set the bitmap into imageView after the
                    // listener is told.
                    return false
                }

                // A true return tells Glide the failure is handled, so the ImageView target is not
                // given its own failure callback.
                override fun onLoadFailed(
                    e: com.bumptech.glide.load.engine.GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    Logger.debug(TAG, "onLoadFailed() called with: url = [$url]")
                    // True whenever a listener is given, because onLoadingFailed returns Unit,
                    // which is non-null. It is false only when listener is null.
                    return listener?.onLoadingFailed(url) != null
                }

            }).into(imageView)
    }


    fun loadImageWithOptions(
        context: Context?, uri: String?, options: RequestOptions,
        imageView: ImageView
    ) {
        Glide.with(context ?: ResUtils.getContext()).load(uri).apply(options).into(imageView)
    }

    //加载原图片
    fun loadOriginalImage(context: Context?, url: String?, listener: LoadListener?) {
        // Int.MIN_VALUE is not positive, so loadImage keeps it for both sides and logs the
        // original-size message.
        loadImageSized(
            context,
            url,
            Int.MIN_VALUE,
            Int.MIN_VALUE,
            listener
        )
    }

    /**
     * CircleCrop crops the resource to a circle before it is set on the view.
     */
    fun loadCircleImage(context: Context?, resId: Int, imageView: ImageView) {
        Glide.with(context ?: ResUtils.getContext()).load(resId)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(imageView)
    }

    fun loadRoundedBitmap(
        context: Context?,
        bitmap: Bitmap,
        imageView: ImageView,
        corner: Int
    ) {
        // RoundedCorners takes its radius in pixels, so corner is not scaled for screen density
        // here.
        Glide.with(context ?: ResUtils.getContext()).load(bitmap)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(corner)))
            .into(imageView)
    }

    /**
     * Preloading with DiskCacheStrategy.RESOURCE writes the decoded, transformed result to the
     * disk cache, so a later load with matching options can skip decoding.
     */
    fun preloadImage(url: String) {
        Glide.with(ResUtils.getContext()).load(url)
            .apply(RequestOptions()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE))
            .preload()
    }

    // 图片下载以后需要保存本地
    @JvmStatic
    @JvmOverloads
    fun preDownload(url: String, destFile: File?, listener: DownloadListener? = null) {
        Logger.debug(TAG, "preDownload() called with: url = [$url]")
        Logger.debug(
            TAG,
            "preDownload() called with: destFile = [${destFile?.absolutePath ?: ""}" + "]"
        )

        // preDownload returns at once, and all listener calls come later from the worker thread
        // that ThreadUtils runs.
        ThreadUtils.execute(Runnable {
            download(url, destFile, listener)
        })
    }

    private fun download(url: String, destFile: File?, listener: DownloadListener?) {
        try {
            Logger.debug("preDownload() called thread: " + Thread.currentThread().getName())
            // get() blocks until the file is available, which is why download only runs inside the
            // Runnable handed to ThreadUtils.execute.
            val originFile: File? = Glide.with(ResUtils.getContext())
                .downloadOnly()
                .load(url)
                .submit(Int.MIN_VALUE, Int.MIN_VALUE).get()
            // A copy is tried only when Glide returned a file that still exists.
            if (originFile != null && originFile.exists()) {
                val result: Boolean = FileUtils.copyFile(originFile, destFile)
                Logger.debug(
                    ImageLoader.TAG, "preDownload() called file: " + originFile.getAbsolutePath() + ", result: " +
                            result
                )
                // A false copy result falls through to the failure callback below, just like a
                // missing file or an exception.
                if (result) {
                    listener?.onDownloadSuccess(destFile)
                    return
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Every path that did not return after onDownloadSuccess ends here, so each call ends with
        // exactly one of the two callbacks.
        listener?.onDownloadFailed()
    }

    /**
     * Callbacks from download arrive on the background thread, not the caller's.
     */
    interface DownloadListener {
        fun onDownloadSuccess(file: File?)
        fun onDownloadFailed()
    }

    /**
     * Every method has a body, so subclasses override only the events they need, and the defaults
     * just log.
     */
    abstract class LoadListener {
        open fun onLoadingStart() {}
        open fun onLoadingSuccess(uri: String?, bitmap: Bitmap?) {
            Logger.debug("onLoadingSuccess() called with: uri = [" + uri + "], bitmap = [" + bitmap + "]")
        }

        open fun onLoadingFailed(url: String?) {
            Logger.error("onLoadingFailed() called with: url = [$url]")
        }
    }

}
