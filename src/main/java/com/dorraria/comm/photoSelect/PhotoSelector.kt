package com.dorraria.comm.photoSelect

import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.dorraria.comm.util.Logger
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/** Picks pictures through PictureSelector. Modes: 1 the album, 2 the camera. */
object PhotoSelector {
    const val MODE_ALBUM = 1
    const val MODE_CAMERA = 2

    /** Loads the picker's thumbnails and previews with Glide. */
    private val glideEngine = object : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
        }

        override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        override fun pauseRequests(context: Context) {
            Glide.with(context).pauseRequests()
        }

        override fun resumeRequests(context: Context) {
            Glide.with(context).resumeRequests()
        }
    }

    /** One picture from the album or the camera; the callback gets it, or null when cancelled. */
    @JvmStatic
    fun pickSingle(activity: FragmentActivity, mode: Int, callback: (LocalMedia?) -> Unit) {
        val listener = object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) = callback(result?.firstOrNull())
            override fun onCancel() = callback(null)
        }
        if (mode == MODE_CAMERA) {
            PictureSelector.create(activity).openCamera(SelectMimeType.ofImage()).forResult(listener)
        } else {
            PictureSelector.create(activity).openGallery(SelectMimeType.ofImage()).setImageEngine(glideEngine)
                .setSelectionMode(SelectModeConfig.SINGLE).forResult(listener)
        }
    }

    /** Up to max pictures (the album, with those already chosen marked) or one from the camera. */
    @JvmStatic
    fun pickMultiple(
        activity: FragmentActivity, mode: Int, selected: List<LocalMedia>, max: Int,
        listener: OnResultCallbackListener<LocalMedia>
    ) {
        if (mode == MODE_CAMERA) {
            PictureSelector.create(activity).openCamera(SelectMimeType.ofImage()).forResult(listener)
        } else {
            PictureSelector.create(activity).openGallery(SelectMimeType.ofImage()).setImageEngine(glideEngine)
                .setSelectionMode(SelectModeConfig.MULTIPLE).setMaxSelectNum(max)
                .setSelectedData(selected).forResult(listener)
        }
    }

    /** Drops results that have no readable file. */
    @JvmStatic
    fun processResults(result: ArrayList<LocalMedia>) {
        result.removeAll { PathResolver.getPath(it).isEmpty() }
        Logger.debug("processResults() called with: size = ${result.size}")
    }

    object PathResolver {
        /** The file path of the picture: compressed, else its real path, else the picker's path. */
        @JvmStatic
        fun getPath(media: LocalMedia): String =
            media.compressPath.takeUnless { it.isNullOrEmpty() }
                ?: media.realPath.takeUnless { it.isNullOrEmpty() }
                ?: media.availablePath.orEmpty()
    }
}
