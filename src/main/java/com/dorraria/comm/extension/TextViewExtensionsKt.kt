/*
 * Lets any TextView be passed to TextJustifier.justify as an extension call.
 */
package com.dorraria.comm.extension

import android.widget.TextView
import com.dorraria.comm.view.TextJustifier

/**
 * TXT文本扩展函数
 **/

fun TextView.applyToTextView() {
    TextJustifier.justify(this)
}
