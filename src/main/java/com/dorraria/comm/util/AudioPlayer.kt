/*
 * A process-wide singleton that wraps one lazily created MediaPlayer for music-stream playback,
 * plus helpers that read and set the system music volume. Assets are prepared synchronously and
 * start at once. A file path or URL is prepared asynchronously, and its start, speed change,
 * completion and errors are handled in callbacks that report to the caller's listener. Each play
 * call first resets the shared player, so a new request replaces whatever was playing. release()
 * drops the player, and the next play call builds a fresh one.
 */
package com.dorraria.comm.util

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build

object AudioPlayer {
    private val TAG: String = AudioPlayer::class.java.simpleName
    /**
     * Shared by every play call; null until ensureMediaPlayer() runs, and null again after
     * release().
     */
    private var mediaPlayer: MediaPlayer? = null

    private val isPlaying: Boolean
        get() = mediaPlayer != null && mediaPlayer!!.isPlaying

    /**
     * Queried from AudioManager on every read rather than cached, so it reflects changes made with
     * the hardware keys or through setVolume().
     */
    val curVolume: Int
        get() {
            val streamVolume = (ResUtils.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager).getStreamVolume(AudioManager.STREAM_MUSIC)
            Logger.debug("getCurVolume() called with: streamVolume = $streamVolume")
            return streamVolume
        }

    val maxVolume: Int
        get() {
            val streamMaxVolume = (ResUtils.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager).getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            Logger.debug("getMaxVolume() called with: streamVolume = $streamMaxVolume")
            return streamMaxVolume
        }

    /**
     * Current playback position in milliseconds, or 0 when no player exists.
     */
    val progress: Int
        get() = mediaPlayer?.currentPosition ?: 0

    fun ensureMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }
    }

    fun pause() {
        mediaPlayer?.pause()
    }

    fun playAssets(assetsPath: String, onFinishListener: (() -> Unit)? = null) {
        Logger.debug("playAssets() called with: assetsPath = $assetsPath")
        try {
            ensureMediaPlayer()
            // reset() returns the player to its idle state, which setDataSource requires, even if
            // a previous clip is still playing or has finished.
            mediaPlayer?.reset()
            //去取assets下面音频文件，（路径一定得对，参数2是起始位置，是偏移值，不能搞错）
            val afd: AssetFileDescriptor = ResUtils.getContext().assets.openFd(assetsPath)
            mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
            // use closes the asset descriptor once setDataSource returns.
            afd.use { mediaPlayer?.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length) }
            // 设置是否循环播放
            mediaPlayer?.setLooping(false)
            // prepare() blocks the calling thread until the data is ready, so start() can follow
            // directly.
            mediaPlayer?.prepare()
            mediaPlayer?.start()
            mediaPlayer?.setOnPreparedListener { onAssetsPrepared(it) }
            mediaPlayer?.setOnCompletionListener { onAssetsCompleted(onFinishListener, it) }

        } catch (e: Exception) {
            Logger.error("playAssets() called with: assetsPath = $assetsPath, e = $e")
            // Any failure, such as a missing asset, still invokes the listener, so a caller
            // waiting for the end of playback carries on.
            onFinishListener?.invoke()
        }
    }

    private fun onAssetsPrepared(it: MediaPlayer?) {
        Logger.debug("playAssets() onPrepared() called with: duration = ${it?.duration}")
    }

    private fun onAssetsCompleted(onFinishListener: (() -> Unit)?, it: MediaPlayer?) {
        Logger.debug("playAssets() setOnCompletionListener() called")
        onFinishListener?.invoke()
    }

    interface OnFinishListener {
        fun onFinish(success: Boolean)
        fun onComplete()
    }

    fun playPathOrUrl(path: String, speed: Float = 1.0f, onFinishListener: OnFinishListener) {
        Logger.debug(TAG,"playPathOrUrl() called with: path = $path")

        try {
            ensureMediaPlayer()
            mediaPlayer?.reset()
            mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mediaPlayer?.setVolume(1f, 1f)
            mediaPlayer?.setDataSource(path)
            mediaPlayer?.isLooping = false
            mediaPlayer?.setOnPreparedListener { onPathPrepared(speed, it) }
            mediaPlayer?.setOnCompletionListener { onPathCompleted(onFinishListener, it) }
            mediaPlayer?.setOnErrorListener { mp, what, extra-> onPathError(onFinishListener,mp,what, extra)}
            // prepareAsync returns at once; playback begins in onPathPrepared, and the outcome
            // reaches the caller only through the listener.
            mediaPlayer?.prepareAsync()
            Logger.debug("playPathOrUrl() called end")

        } catch (e: Exception) {
            Logger.error("playPathOrUrl() called with: path = $path, e = $e")
            // Synchronous failures, such as an unreadable path, are reported as onFinish(false).
            onFinishListener.onFinish(false)
        }
    }

    private fun onPathPrepared(speed: Float, player: MediaPlayer?) {
        mediaPlayer?.start()
        Logger.debug("playPathOrUrl() onPrepared duration = ${player?.duration}")
        // PlaybackParams exist only from API 23, so on older devices the speed is ignored and
        // playback runs at 1.0x. For example, speed 1.5f on API 23 passes setSpeed(1.5f) to the
        // player, while speed 1.0f skips this block entirely.
        if (speed != 1.0f && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val params = mediaPlayer?.getPlaybackParams()
                if (params != null) {
                    Logger.debug("playPathOrUrl() called speed = $speed")
                    params.setSpeed(speed) //设置倍速
                    mediaPlayer?.setPlaybackParams(params)
                }

            } catch (e: Exception) {
                Logger.error("playPathOrUrl() called e = $e")
            }
        }
    }

    private fun onPathCompleted(onFinishListener: OnFinishListener, player: MediaPlayer?) {
        Logger.debug("playPathOrUrl() setOnCompletionListener, thread = ${Thread.currentThread().name}")
        // Resetting leaves the player idle, ready for the next setDataSource.
        mediaPlayer?.reset()
        onFinishListener?.onFinish(true)
    }

    private fun onPathError(onFinishListener: OnFinishListener, mp: MediaPlayer?, what: Int, extra: Int) : Boolean {
        Logger.error("playPathOrUrl() error, what = $what, extra = $extra")
        mediaPlayer?.reset()
        onFinishListener?.onFinish(false)
        // Returning true marks the error as handled, so MediaPlayer does not also fire the
        // completion listener and onFinish is reported only once.
        return true
    }

    /**
     * Because the field is set to null here, the next play call creates a new player through
     * ensureMediaPlayer().
     */
    fun release() {
        stop()
        mediaPlayer?.reset()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    fun setVolume(cur : Int) {
        val audioManager = ResUtils.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Flag 0 changes the volume without showing the system volume UI; cur is on the stream's
        // scale of 0 to maxVolume.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, cur, 0)
        Logger.debug("setVolume() called with: streamVolume = $cur")
    }

    fun stop() {
        mediaPlayer?.stop()
    }
}
