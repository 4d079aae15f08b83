/*
 * Reuses a titled search layout as a feedback form: the title-bar menu submits, the search field
 * holds the text and the clear icon empties it. submit trims the text, refuses it when it is
 * blank, and posts it as the "content" field through a Retrofit Call enqueued on the shared
 * HttpClient. Only onSuccess is handled here: it thanks the user and closes the page.
 */
package com.melvatra.account.feature.feedback

import android.os.Bundle
import account.binding.TitledSearchAltBinding
import app.api.ApiEndpoints
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorraria.comm.base.BaseActivity
import com.dorraria.comm.httpclient.HttpClient
import com.dorraria.comm.httpclient.HttpResponse
import com.dorraria.comm.httpclient.ResponseCallback
import com.dorraria.comm.httpclient.SerialNothing
import com.dorraria.comm.util.toast.ToastUtils
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Feedback page: the typed text is sent to `feedback/addFeedAppFeedBack`; the page closes once the
 * server has it.
 */
@Route(path = "/account/feedback")
class FeedbackActivity : BaseActivity() {

    private lateinit var viewBinding: TitledSearchAltBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = TitledSearchAltBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        viewBinding.titleBar.setTitle("意见反馈")
        viewBinding.titleBar.setMenu("提交")
        viewBinding.titleBar.menuView.setOnClickListener { submit() }
        viewBinding.searchInput.hint = "请输入您的意见或建议"
        viewBinding.clearIcon.setOnClickListener { viewBinding.searchInput.setText("") }
    }

    private fun submit() {
        // Trimming first means whitespace-only input counts as empty and is never sent.
        val content = viewBinding.searchInput.text.toString().trim()
        if (content.isEmpty()) {
            ToastUtils.showToast("请输入反馈内容")
            return
        }
        // A new service and a new call are built on each submit, so each tap on the menu sends its
        // own request.
        HttpClient.instance.createService(FeedbackApi::class.java)
            .addFeedback(mapOf("content" to content))
            .enqueue(object : ResponseCallback<HttpResponse<SerialNothing>>() {
                override fun onSuccess(result: HttpResponse<SerialNothing>) {
                    ToastUtils.showToast("感谢您的反馈")
                    finish()
                }
            })
    }

    /**
     * Returns a Retrofit Call rather than a suspend result, so the request is started with enqueue
     * and answered through ResponseCallback.
     */
    interface FeedbackApi {
        @POST(ApiEndpoints.addFeedAppFeedBackPath)
        fun addFeedback(@Body params: Map<String, String>): Call<HttpResponse<SerialNothing>>
    }
}
