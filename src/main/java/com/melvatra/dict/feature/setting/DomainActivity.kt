/*
 * Provides a debug screen for choosing the server base address, opening web pages, and inspecting
 * or clearing local stores. setupViews fills the inputs from the stored "domdeve" value and the
 * last URL kept in the companion object. It then routes all short clicks to onClick, which
 * dispatches on view id, while long clicks on three buttons run their own lambdas. Saving a domain
 * writes it to KeyValueStore, clears user info and ends the process after one second, so the new
 * value is read at the next start. Background dump and query results are posted to the main
 * handler before any view is touched.
 */
package com.melvatra.dict.feature.setting

import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.melvatra.database.util.QuestionUtil
import com.melvatra.database.util.WebPreferencesUtil
import com.melvatra.dict.R
import com.melvatra.dict.api.DictService
import com.melvatra.web.base.WebActivity
import com.dorraria.comm.base.BaseActivity
import com.dorraria.comm.httpclient.HttpClient
import com.dorraria.comm.httpclient.HttpResponse
import com.dorraria.comm.httpclient.SerialNothing
import com.dorraria.comm.util.KeyValueStore
import com.dorraria.comm.util.Logger
import com.dorraria.comm.util.ResUtils
import com.dorraria.comm.util.ThreadUtils
import com.dorraria.comm.util.UserManager
import com.dorraria.comm.util.toast.ToastUtils
import app.api.ApiEndpoints
import databinding.DomainActivityBinding

@Route(path = "/app/domain")
class DomainActivity : BaseActivity(), View.OnClickListener {
    private lateinit var viewBinding: DomainActivityBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DomainActivityBinding.inflate(layoutInflater)
        setContentView(viewBinding.getRoot())

        setupViews()
    }

    private fun setupViews() {
        // An absent or empty stored value falls back to ApiEndpoints.getBaseUrl(), so the input
        // shows the address currently in effect.
        var domdeve = KeyValueStore.getString("setting", "domdeve", null)
        if (TextUtils.isEmpty(domdeve)) {
            domdeve = ApiEndpoints.getBaseUrl()
        }

        viewBinding.domainInput.setText(domdeve)
        viewBinding.tvDomain1.setText("http://test-app.vocab.example/")
        viewBinding.tvDomain2.setText("https://beta-app.vocab.example/")
        viewBinding.tvDomain3.setText("https://app.vocab.example/")
        // URL lives in the companion object, so the last address opened stays filled in when the
        // screen is reopened within the same process.
        viewBinding.urlInput.setText(URL)

        viewBinding.tvDomain1.setOnClickListener(this)
        viewBinding.tvDomain2.setOnClickListener(this)
        viewBinding.tvDomain3.setOnClickListener(this)
        viewBinding.btnAdjustPlan.setOnClickListener(this)
        viewBinding.btnWeb.setOnClickListener(this)
        viewBinding.btnScheme.setOnClickListener(this)
        viewBinding.btnDbQuestion.setOnClickListener(this)
        viewBinding.btnDbPreferences.setOnClickListener(this)
        viewBinding.tvSubmit.setOnClickListener(this)
        viewBinding.btnClearAll.setOnClickListener(this)

        // 显示编译时间
        viewBinding.resultText.setText("编译时间：20250214_1021")

        // Each long-click lambda returns true, which consumes the event, so the short-click query
        // or dump in onClick does not also run.
        viewBinding.btnDbQuestion.setOnLongClickListener {
            QuestionUtil.clearQuestionFetchAsync()
            viewBinding.resultText.setText("数据库清除完成")
            true
        }
        viewBinding.btnDbPreferences.setOnLongClickListener {
            WebPreferencesUtil.clearAsync()
            viewBinding.resultText.setText("键值库清空")
            true
        }
        viewBinding.btnWeb.setOnLongClickListener {
            val options = Bundle()
            options.putString("url", "https://op-cf.vocab.example/feedbackManage")
            options.putString("statusBarVisible", "0")
            options.putString("titleBarVisible", "0")
            WebActivity.open(ResUtils.getApplication(), options)
            true
        }
    }

    /**
     * Sends a fixed plan of one new word and one review word; only a successful response gives
     * visible feedback.
     */
    private fun adjustPlan() {
        val params = HashMap<String, String>()
        params.put("newStudyWordNumber", "1")
        params.put("reviewWordNumber", "1")
        HttpClient.getInstance().createService(DictService::class.java)
            .adjustPlan(params)
            .enqueue(ResponseCallback())
    }


    override fun onClick(v: View) {
        val id = v.id
        // The three preset views share one branch that copies the tapped view's text into the
        // domain input; nothing is stored until submit is pressed.
        if (id == R.id.tvDomain1 || id == R.id.tvDomain2 || id == R.id.tvDomain3) {
            viewBinding.domainInput.setText((v as TextView).getText())
        } else if (id == R.id.btnDbPreferences) {
            // The result is posted to the main handler so resultText is only updated on the UI
            // thread.
            WebPreferencesUtil.dumpPreferencesAsync { result ->
                ThreadUtils.mainHandler.post { viewBinding.resultText.setText(result) }
            }
        } else if (id == R.id.btnDbQuestion) {
            QuestionUtil.testQuery { result ->
                ThreadUtils.mainHandler.post { viewBinding.resultText.setText(result) }
            }
        } else if (id == R.id.tvSubmit) {
            // The input text is stored as typed, with no trimming or check, under the same key
            // that setupViews reads.
            KeyValueStore.putString("setting", "domdeve", viewBinding.domainInput.text.toString())
            UserManager.getInstance().clearUserInfo()
            ToastUtils.showToast("将要退出程序")
            // The one-second delay lets the toast appear before restartApp ends the process.
            ThreadUtils.mainHandler.postDelayed({ restartApp() }, 1000)
        } else if (id == R.id.btnWeb) {
            // Every character at or below a space is trimmed, so an entry of only spaces or
            // control characters counts as empty and shows the prompt.
            val trimmed = viewBinding.urlInput.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(trimmed)) {
                ToastUtils.showToast("请输入URL")
                return
            }
            // URL is assigned only after the empty check, so a blank entry never replaces the last
            // address opened.
            URL = trimmed
            Logger.info("URL", trimmed)
            WebActivity.openUrl(ResUtils.getApplication(), trimmed)
        } else if (id == R.id.btnScheme) {
            WebActivity.openUrl(ResUtils.getApplication(), "https://test-h5.words.example/invoke")
        } else if (id == R.id.btnAdjustPlan) {
            adjustPlan()
        }
    }

    private fun restartApp() {
        System.exit(0)
        Process.killProcess(Process.myPid())
    }

    private fun noop() {}

    /**
     * The response type carries SerialNothing, so no payload is read. onException has an empty
     * body, so a failed call shows nothing.
     */
    class ResponseCallback : com.dorraria.comm.httpclient.ResponseCallback<HttpResponse<SerialNothing>>() {
        override fun onSuccess(response: HttpResponse<SerialNothing>) {
            ToastUtils.showToast("操作成功")
        }

        override fun onException(code: Int, message: String) {
        }
    }

    companion object {
        private const val TAG = "DomainActivity"
        /**
         * URL starts empty in each new process, so the URL input is blank until an address has
         * been opened.
         */
        private var URL: String = ""
    }
}
