/*
 * Shows a dialog with one text field and passes the trimmed entry to onCode when the user
 * confirms.
 */
package com.dorraria.comm.util

import android.app.AlertDialog
import android.text.InputType
import android.widget.EditText
import com.dorraria.comm.base.BaseActivity

/** Asks the user for the image captcha's code and hands it on. */
object ImageCheckUtil {
    @JvmStatic
    fun showCaptcha(activity: BaseActivity, captchaId: String, onCode: (checkCode: String) -> Unit) {
        // Nothing is shown on a destroyed page, and onCode is then never called.
        if (activity.isPageDestroyed) return
        Logger.debug("showCaptcha() called with: captchaId = $captchaId")
        val input = EditText(activity)
        input.inputType = InputType.TYPE_CLASS_TEXT
        // Cancel closes the dialog without calling onCode; an empty entry still reaches onCode as
        // an empty string.
        AlertDialog.Builder(activity)
            .setTitle("请输入验证码")
            .setView(input)
            .setPositiveButton("确定") { _, _ -> onCode(input.text.toString().trim()) }
            .setNegativeButton("取消", null)
            .show()
    }
}
