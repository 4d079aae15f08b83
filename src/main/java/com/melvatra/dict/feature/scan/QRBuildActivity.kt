/*
 * Lets the user type text and turn it into a QR code bitmap shown on screen, with a live character
 * counter under the input. The activity inflates InputFormBinding in onCreate, so setupListeners
 * must run only after viewBinding is assigned. onClick then switches between two states, chosen by
 * whether ivQR is visible: generating an image or clearing back to empty input.
 */
package com.melvatra.dict.feature.scan

import account.binding.InputFormBinding
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.melvatra.dict.R
import com.dorraria.comm.base.BaseActivity
import com.dorraria.comm.extension.dp
import com.dorraria.comm.util.ClickUtils
import com.dorraria.comm.util.Logger
import com.dorraria.comm.util.toast.ToastUtils
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.huawei.hms.ml.scan.HmsScanBase

class QRBuildActivity : BaseActivity(), View.OnClickListener{

    /**
     * Assigned in onCreate. Any access before that throws, because the property is lateinit.
     */
    private lateinit var viewBinding: InputFormBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = InputFormBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setupListeners()
    }

    private fun setupListeners() {
        viewBinding.tvAction.setOnClickListener(this)
        viewBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // A null editable shows as 0, so an empty field reads "0/1000". The counter only
                // displays the length and does not cap the input.
                viewBinding.secondaryText.text = "${editable?.length ?: 0}/1000"
            }

        })
    }

    override fun onClick(view: View) {
        // A tap is dropped whenever isDoubleClick returns true.
        if (ClickUtils.isDoubleClick()) {
            return
        }
        // Only the primary_text id is handled. Clicks from any other view fall into the empty else
        // branch.
        when (view.id) {
            R.id.primary_text -> {
                // A visible image means a code is already shown, so this tap resets. Clearing the
                // text also fires afterTextChanged, which puts the counter back to 0/1000.
                if (viewBinding.ivQR.visibility == View.VISIBLE) {
                    viewBinding.editText.setText("")
                    viewBinding.ivQR.visibility = View.GONE
                    viewBinding.tvAction.text = "生成二维码"
                } else {
                    // Input is trimmed, so text made only of spaces counts as empty and gets the
                    // toast instead of a code.
                    val content = viewBinding.editText.text.toString().trim()
                    if (content.isEmpty()) {
                        ToastUtils.showToast("二维码不能为空~")
                        return
                    }
                    val barcodeFormat = HmsScanBase.QRCODE_SCAN_TYPE
                    // The same pixel value is used for both width and height, giving a square
                    // image about 300 dp on a side for the device's density.
                    val size =
                        300.dp.toInt() // 二维码大小
                    //创建一个配置生成二维码的参数
                    val options = HmsBuildBitmapOption.Creator()
                        .setBitmapBackgroundColor(Color.WHITE) // 二维码背景颜色
                        .setBitmapColor(Color.BLUE) // 二维码颜色
                        .setBitmapMargin(3) // 二维码边距
                        .create()
                    // If buildBitmap throws, the error is only logged. The image stays hidden and
                    // the button text does not change.
                    try {
                        //调用ScanUtil的buildBitmap方法生成二维码图片
                        val bitmap = ScanUtil.buildBitmap(content, barcodeFormat, size, size, options)
                        viewBinding.ivQR.visibility = View.VISIBLE
                        viewBinding.ivQR.setImageBitmap(bitmap)
                        viewBinding.tvAction.text = "重新生成"
                    } catch (e: Exception) {
                        Logger.error("onClick() called with: e = $e")
                    }
                }
            }
            else -> {

            }
        }
    }
}
