package com.dorraria.comm.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.c_2
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.resource.bitmap.b0_2
import com.bumptech.glide.load.resource.bitmap.n_2
import com.bumptech.glide.request.g_2
import com.bumptech.glide.request.h_2
import com.bumptech.glide.request.target.e_2
import com.bumptech.glide.request.target.p_2
import com.bumptech.glide.request.transition.f_2
import com.dorraria.comm.R
import com.dorraria.comm.util.FileUtils
import com.dorraria.comm.util.Logger
import com.dorraria.comm.util.ResUtils
import com.dorraria.comm.util.ThreadUtils
import java.io.File

object ImageLoader {

    private val TAG = ImageLoader::class.java.simpleName

    //图片加载配置
    val largeImageOption: h_2
        get() = h_2()
            .N0(true)
            .D0(R.drawable.bg_grayf5_corner_4)

    //加载本地资源图片
    fun loadResource(
        context: Context?,
        resId: Int,
        imageView: ImageView
    ) {
        c_2.E(context ?: ResUtils.getContext()).l(resId).r1(imageView)
    }

    fun loadResourceObject(context: Context?, resId: Int?, imageView: ImageView) {
        c_2.E(context ?: ResUtils.getContext()).l(resId).r1(imageView)
    }

    fun loadImage2(
        context: Context?,
        url: String?,
        width: Int = 0,
        height: Int = 0,
        options: h_2,
        listener: LoadListener?
    ) {
        // If either side is zero or negative, both sides are replaced. For example, 300 by 0
        // becomes Int.MIN_VALUE by Int.MIN_VALUE, so the valid 300 is dropped too.
        var finalWidth = width
        var finalHeight = height
        // 宽高无效时按原图尺寸加载
        if (width <= 0 || height <= 0) {
            finalWidth = Int.MIN_VALUE
            finalHeight = Int.MIN_VALUE
            Logger.tagDebug(TAG, "loadImage() called with: url = [$url], width , height == -2147483648")
        }

        c_2.E(context ?: ResUtils.getContext())
            .u()
            .q(url).a(options)
            .o1(object : e_2<Bitmap>(finalWidth, finalHeight) {
                override fun c(resource: Bitmap, transition: f_2<in Bitmap>?) {
                    Logger.tagDebug(TAG, "onLoadingSuccess() called with: url = [$url")
                    Logger.tagDebug(
                        TAG,
                        "onResourceReady() called with: getWidth = [" + resource.width + "], getHeight = [" + resource.height + "]"
                    )
                    listener?.onLoadingSuccess2(url, resource)
                }

                override fun j(errorDrawable: Drawable?) {
                    Logger.tagError(TAG, "onLoadFailed() called with: url = [$url]")
                    listener?.onLoadingFailed2(url)
                }

                override fun m(placeholder: Drawable?) {
                    listener?.onLoadingStart()
                }


                override fun o(placeholder: Drawable?) {
                    Logger.tagDebug(TAG, "onLoadCleared() called with: url = [$url]")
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
        loadImage2(context, url, width, height, h_2(), listener)
    }


    //加载图片
    fun loadImageView(context: Context?, uri: String?, view: ImageView?) {
        loadImageView(context, uri, view, 0, 0)
    }


    fun loadImageView(
        context: Context?, uri: String?, view: ImageView?,
        placeResId: Int = 0, errorResId: Int = 0
    ) {
        // A null view starts no request. Resource ids of 0 are passed through unchanged.
        if (view == null) {
            return
        }
        c_2.E(context ?: ResUtils.getContext()).q(uri)
            .D0(placeResId)
            .y(errorResId)
            .r1(view)
    }


    fun loadImageWithCallback(
        context: Context?,
        url: String,
        imageView: ImageView,
        options: h_2,
        listener: LoadListener?
    ) {
        val realContext = context ?: ResUtils.getContext()
        // Start is reported once, on the calling thread, before the request is built. loadImage2
        // reports it from the m callback instead.
        listener?.onLoadingStart()
        c_2.E(realContext)
            .u()
            .q(url)
            .a(options)
            .Z0(object : g_2<Bitmap> {
                override fun a(
                    resource: Bitmap,
                    model: Any,
                    target: p_2<Bitmap>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    Logger.tagDebug(TAG, "onLoadingSuccess() called with: url = $url")
                    Logger.tagDebug(
                        TAG,
                        "onResourceReady() called with: getWidth = " + resource.width + ", getHeight = " + resource.height
                    )
                    listener?.onLoadingSuccess2(url, resource)
                    return false
                }

                override fun c(
                    e: com.bumptech.glide.load.engine.GlideException?,
                    model: Any?,
                    target: p_2<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    Logger.tagDebug(TAG, "onLoadFailed() called with: url = [$url]")
                    // True whenever a listener is given, because onLoadingFailed2 returns Unit,
                    // which is non-null. It is false only when listener is null.
                    return listener?.onLoadingFailed2(url) != null
                }

            }).r1(imageView)
    }


    fun loadImageWithOptions(
        context: Context?, uri: String?, options: h_2,
        imageView: ImageView
    ) {
        c_2.E(context ?: ResUtils.getContext()).q(uri).a(options).r1(imageView)
    }

    //加载原图片
    fun loadOriginalImage(context: Context?, url: String?, listener: LoadListener?) {
        // Int.MIN_VALUE is not positive, so loadImage2 keeps it for both sides and logs the
        // original-size message.
        loadImageSized(
            context,
            url,
            Int.MIN_VALUE,
            Int.MIN_VALUE,
            listener
        )
    }

    @JvmOverloads
    fun loadCircleImage(context: Context?, resId: Int, imageView: ImageView) {
        c_2.E(context ?: ResUtils.getContext()).l(resId)
            .a(h_2.Z0(n_2()))
            .r1(imageView)
    }

    @JvmOverloads
    fun loadRoundedBitmap(
        context: Context?,
        bitmap: Bitmap,
        imageView: ImageView,
        corner: Int
    ) {
        c_2.E(context ?: ResUtils.getContext()).i(bitmap)
            .a(h_2.Z0(b0_2(corner)))
            .r1(imageView)
    }

    /**
     * There is no listener and no target view, and the context always comes from
     * ResUtils.getContext().
     */
    fun preloadImage(url: String) {
        c_2.E(ResUtils.getContext()).q(url)
            .a(h_2()
                .s(com.bumptech.glide.load.engine.h_2.d))
            .F1()
    }

    // 图片下载以后需要保存本地
    @JvmStatic
    @JvmOverloads
    fun preDownload2(url: String, destFile: File?, listener: DownloadListener? = null) {
        Logger.tagDebug(TAG, "preDownload() called with: url = [$url]")
        Logger.tagDebug(
            TAG,
            "preDownload() called with: destFile = [${destFile?.absolutePath ?: ""}" + "]"
        )

        // Listener callbacks are invoked on whichever thread runs this Runnable, not on the
        // caller's thread.
        ThreadUtils.execute2(Runnable {
            download(url, destFile, listener)
        })
    }

    private fun download(url: String, destFile: File?, listener: DownloadListener?) {
        try {
            Logger.debug("preDownload() called thread: " + Thread.currentThread().getName())
            // get() blocks until the file is available, which is why download only runs inside the
            // Runnable handed to ThreadUtils.execute2.
            val originFile: File? = c_2.E(ResUtils.getContext())
                .w()
                .q(url)
                .I1(Int.MIN_VALUE, Int.MIN_VALUE).get()
            if (originFile != null && originFile.exists()) {
                val result: Boolean = FileUtils.copyFile(originFile, destFile)
                Logger.tagDebug(
                    ImageLoader.TAG, "preDownload() called file: " + originFile.getAbsolutePath() + ", result: " +
                            result
                )
                // Success returns early, so onDownloadFailed runs only on failure. That covers a
                // null or missing file, a copy that returned false, or any exception, and each
                // case reports exactly once.
                if (result) {
                    listener?.onDownloadSuccess(destFile)
                    return
                }
            }

        } catch (e: Exception) {
            // The exception is not rethrown. The caller learns of it only through onDownloadFailed
            // below.
            e.printStackTrace()
        }
        listener?.onDownloadFailed()
    }

    interface DownloadListener {
        fun onDownloadSuccess(file: File?)
        fun onDownloadFailed()
    }

    /**
     * Every callback has a default, so subclasses override only what they need. The defaults only
     * log, and onLoadingStart does nothing.
     */
    abstract class LoadListener {
        open fun onLoadingStart() {}
        open fun onLoadingSuccess2(uri: String?, bitmap: Bitmap?) {
            Logger.debug("onLoadingSuccess() called with: uri = [" + uri + "], bitmap = [" + bitmap + "]")
        }

        open fun onLoadingFailed2(url: String?) {
            Logger.error("onLoadingFailed() called with: url = [$url]")
        }
    }

}
