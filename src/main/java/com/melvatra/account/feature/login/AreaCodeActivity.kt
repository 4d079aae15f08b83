/*
 * Keeps the server's groups unfiltered in groups. Each change of the search text, and the arrival
 * of the list, rebuilds the adapter's data from filter over that copy, so narrowing and widening a
 * search both work. StickyHeaderDecoration asks the adapter which rows start a group. Tapping an
 * entry returns its code as the activity result and closes the page; a failed request only shows
 * its message.
 */
package com.melvatra.account.feature.login

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import account.binding.TitledSearchBinding
import com.melvatra.account.api.UserViewModel
import com.melvatra.account.bean.AreaGroupInfo
import com.dorraria.comm.base.BaseActivity
import com.dorraria.comm.util.toast.ToastUtils
import result.Result

/**
 * Picks the international dialling code for SMS login: the server's grouped list with pinned group
 * titles, filtered by the search box. The chosen code goes back as EXTRA_CODE.
 */
class AreaCodeActivity : BaseActivity() {

    private lateinit var viewBinding: TitledSearchBinding
    /**
     * Holds the full list from the successful reply. It stays empty until that reply arrives, so
     * typing before then shows nothing.
     */
    private var groups: List<AreaGroupInfo> = emptyList()
    private val adapter = AreaCodeAdapter { info ->
        setResult(RESULT_OK, Intent().putExtra(EXTRA_CODE, info.code))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = TitledSearchBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        viewBinding.titleBar.setTitle("选择国家和地区")
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        list.addItemDecoration(StickyHeaderDecoration(this))
        // Height 0 with weight 1 makes the list fill the space the root's other children leave.
        viewBinding.root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        viewBinding.clearIcon.setOnClickListener { viewBinding.searchInput.setText("") }
        viewBinding.searchInput.doAfterTextChanged { adapter.setData(filter(it.toString().trim())) }
        ViewModelProvider(this)[UserViewModel::class.java].requestAreaCode().observe(this) { result ->
            when (result) {
                is Result.Success -> {
                    // A null payload is treated as an empty list.
                    groups = result.data ?: emptyList()
                    // Reapplies the current search text, so a key typed before the list arrived
                    // still filters it.
                    adapter.setData(filter(viewBinding.searchInput.text.toString().trim()))
                }
                is Result.Error -> ToastUtils.showToast(result.message)
            }
        }
    }

    private fun filter(key: String): List<AreaGroupInfo> {
        // An empty key returns the stored list itself, not a filtered copy.
        if (key.isEmpty()) return groups
        // Matching is a substring test on name or code. For example, key "86" keeps both "86" and
        // "886". Groups left with no entries are dropped so no empty header is drawn.
        return groups.map { g -> g.copy(list = g.list.filter { it.name.contains(key) || it.code.contains(key) }) }
            .filter { it.list.isNotEmpty() }
    }

    companion object {
        const val EXTRA_CODE = "area_code"
    }
}
