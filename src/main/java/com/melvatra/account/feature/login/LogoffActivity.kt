/*
 * Lets the user delete their account after typing an exact confirmation phrase. Each text change
 * compares the input with confirmPhrase and enables the action button only on an exact match. A
 * click that passes the double-click guard reports an event and observes the view model's logoff
 * request. Every result shows a toast, and a success also resets a stored setting and clears the
 * user info.
 */
package com.melvatra.account.feature.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.melvatra.account.api.UserViewModel
import com.melvatra.account.R
import com.dorraria.comm.base.BaseActivity
import com.dorraria.comm.config.EventReporter
import com.dorraria.comm.util.ClickUtils
import com.dorraria.comm.util.KeyValueStore
import com.dorraria.comm.util.Logger
import com.dorraria.comm.util.UserManager
import com.dorraria.comm.util.toast.ToastUtils
import result.Result

class LogoffActivity : BaseActivity(), TextWatcher {

    private val viewModel: UserViewModel by lazy {
        ViewModelProvider(this)[UserViewModel::class.java]
    }
    private lateinit var actionView: TextView
    private lateinit var contentEdit: EditText
    private val confirmPhrase = "我确认注销账号"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logoff)

        bindViews()
    }

    private fun bindViews() {
        actionView = findViewById<TextView>(R.id.tvAction)!!
        // Starts disabled so the request cannot be sent before the phrase is typed;
        // afterTextChanged is the only place that enables it again.
        actionView.isEnabled = false
        actionView.setOnClickListener {
            onSubmitClicked(it)
        }

        contentEdit = findViewById<EditText>(R.id.etContent)!!
        contentEdit.addTextChangedListener(this)
    }

    private fun onSubmitClicked(view: View) {
        // Returns early on a tap that ClickUtils counts as a double click, so no second event or
        // request is started for it.
        if (ClickUtils.isDoubleClick()) return

        EventReporter.addEvent("page_logoff_submit_click")
        submitLogoff()
    }

    private fun submitLogoff() {
        // The result is delivered through an observer bound to this activity's lifecycle and
        // passed to handleLogoffResult.
        viewModel.requestLogoff().observe(this) {
            handleLogoffResult(it)
        }
    }

    private fun handleLogoffResult(result: Result<*>) {
        when (result) {
            is Result.Success -> {
                ToastUtils.showToast("注销成功")
                KeyValueStore.putInt("setting", "setltlgn", 0)
                UserManager.getInstance().clearUserInfo()
            }
            is Result.Error -> {
                ToastUtils.showToast(result.message)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        Logger.debug("afterTextChanged() called s: $s,  equals = ${s.toString() == confirmPhrase}")
        // The comparison is exact, so a trailing space or a partly typed phrase leaves the button
        // disabled.
        actionView.isEnabled = s.toString() == confirmPhrase
    }

    override fun getEventName(): String {
        return "page_logoff_enter"
    }
}
