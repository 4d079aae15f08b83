/*
 * Shows a text passed in through an Intent and copies it to the clipboard when tapped. Callers
 * start the screen with launch, which puts the message under the "string" extra that onCreate
 * reads back.
 */
package com.melvatra.dict.feature.scan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.melvatra.dict.R
import com.dorraria.comm.base.BaseActivity
import com.dorraria.comm.util.ClipboardUtils
import com.dorraria.comm.util.toast.ToastUtils

class ScanResultActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_scan_result)

        // getStringExtra returns null when the "string" extra is missing, and the TextView then
        // shows nothing.
        val string = intent.getStringExtra("string")
        val tvContent : TextView = findViewById(R.id.tvContent)
        tvContent.text = string
        tvContent.setOnClickListener {
            // The copy is taken from the TextView's current text and trimmed, not from the raw
            // extra.
            ClipboardUtils.copy(tvContent.text.toString().trim())
            ToastUtils.showToast("复制成功")
        }
    }
    companion object {
        @JvmStatic
        fun launch(context: Context, msg: String) {
            // FLAG_ACTIVITY_NEW_TASK lets launch start this screen from a Context that is not an
            // Activity.
            val intent = Intent(context, ScanResultActivity::class.java)
                .putExtra("string", msg).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            context.startActivity(intent)
        }
    }
}
