/*
 * Reports only the end of an animation: when it ends, the stored file goes to the callback with
 * true. Start, repeat and cancel do nothing here.
 */
package com.dorraria.comm.util

import android.animation.Animator
import java.io.File

class AnimationEndListener(
    private val callback: (File, Boolean) -> Unit,
    private val file: File
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        Logger.debug("onAnimationEnd() called with: animation = $animation")
        callback.invoke(file, true)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
