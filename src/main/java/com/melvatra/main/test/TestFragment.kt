/*
 * Shows a RecyclerView of 101 generated strings and toasts the position of any tapped row. The
 * layout is inflated by hand in onCreateView and kept in rootView, which setupList reads once
 * onViewCreated runs.
 */
package com.melvatra.main.test

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melvatra.main.R
import com.dorraria.comm.base.BaseFragment
import com.dorraria.comm.util.ResUtils
import com.dorraria.comm.util.toast.ToastUtils

class TestFragment: BaseFragment() {

    /**
     * Set in onCreateView; reading it before then throws.
     */
    private lateinit var rootView: View

    private fun setupList() {
        val list = mutableListOf<String>()
        // 0 until 101 excludes 101, giving name_0 through name_100.
        for (i in 0  until 101) {
            list += "name_" + i
        }
        val adapter = TestListAdapter(list, Color.RED)
        val view: RecyclerView = rootView.findViewById(R.id.recycler_view)
        view .layoutManager = LinearLayoutManager(ResUtils.getContext())
        view.adapter = adapter
        adapter.setOnItemClickListener(::onItemClick)
    }

    /**
     * i is the clicked item's adapter position, so tapping the first row shows pos = 0.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        ToastUtils.showToast("pos = " + i)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_test, container, false)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
    }
}
