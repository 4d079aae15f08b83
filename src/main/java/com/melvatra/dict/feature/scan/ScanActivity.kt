/*
 * Shows no layout of its own: onCreate starts Scan Kit straight away, and onActivityResult passes
 * the scanned code's original text to ScanResultActivity and then always finishes.
 */
package com.melvatra.dict.feature.scan

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorraria.comm.base.BaseActivity
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan

/** Code scan page (/app/scan): Scan Kit reads a code and its text is shown on the result page. */
@Route(path = "/app/scan")
class ScanActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If Scan Kit can't start, the page closes rather than staying blank.
        if (ScanUtil.startScan(this, REQUEST_CODE_SCAN, null) != ScanUtil.SUCCESS) {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val scan = data?.getParcelableExtra<HmsScan>(ScanUtil.RESULT)
        // For another request code, or with no HmsScan in the result, nothing is launched.
        if (requestCode == REQUEST_CODE_SCAN && scan != null) {
            ScanResultActivity.launch(this, scan.originalValue)
        }
        finish()
    }

    companion object {
        private const val REQUEST_CODE_SCAN = 0x01
    }
}
