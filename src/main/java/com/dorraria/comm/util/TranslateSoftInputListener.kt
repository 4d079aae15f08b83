/*
 * Moves a parent view up by the part of the target hidden behind the keyboard, and resets its
 * translation to 0 when the keyboard hides or nothing is covered.
 */
package com.dorraria.comm.util

import android.view.View

class TranslateSoftInputListener(private val parentView: View) : SoftInputUtil.OnSoftInputListener {
    override fun onSoftInputChanged(isSoftInputShow: Boolean, softInputHeight: Int, viewOffset: Int) {
        Logger.debug(
            "addSoftInputListener() called with: isSoftInputShow = $isSoftInputShow, " +
                    "softInputHeight = $softInputHeight, viewOffset = $viewOffset"
        )
        if (isSoftInputShow && viewOffset > 0) {
            // The offset is subtracted from the current translation rather than assigned. For
            // example, with translationY -50 and viewOffset 100, it becomes -150.
            parentView.translationY = parentView.translationY - viewOffset
        } else {
            parentView.translationY = 0f
        }
    }
}
