/*
 * Shows the fragment_mine layout and, once its view exists, makes a tap on its label call
 * RouteNavigator.gotoDomainPage().
 */
package com.melvatra.main.feature.mine

import android.os.Bundle
import android.view.View
import com.melvatra.main.R
import app.binding.LabelBinding as FragmentMineBinding
import com.dorraria.comm.base.BaseFragment
import com.dorraria.comm.config.RouteNavigator
import com.dorraria.comm.util.viewBinding

class MineFragment : BaseFragment(R.layout.fragment_mine) {
    private val viewBinding by viewBinding(FragmentMineBinding::bind)

    private fun bindClicks() {
        viewBinding.label.setOnClickListener(::onMineClick)
    }

    private fun onMineClick(v: View) {
        RouteNavigator.gotoDomainPage()
    } 

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists, since bindClicks reads viewBinding, which binds the created
        // view.
        bindClicks()
    }
}
