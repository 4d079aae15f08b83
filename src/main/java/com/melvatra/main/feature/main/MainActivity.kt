/*
 * Hosts the main screen: a ViewPager2 of tab pages under a grid of tab labels. Tabs come from
 * requestTabDynamic; a non-empty list is stored as JSON, otherwise the stored list is used, and
 * with nothing usable a single home tab. Each tab type picks its fragment: web gets its url and
 * name, mine gets MineFragment, and any other type the V3 home. On creation it also logs the
 * config result, opens HomeAdActivity when the popup has a url, and asks TargetProvider for the
 * target.
 */
package com.melvatra.main.feature.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.MainScreenBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorraria.comm.base.BaseActivity
import com.dorraria.comm.config.RouteNavigator
import com.dorraria.comm.extension.jsonParseObj
import com.dorraria.comm.util.KeyValueStore
import com.dorraria.comm.util.Logger
import com.melvatra.main.R
import com.melvatra.main.bean.TabInfo
import com.melvatra.main.dialog.HomeAdActivity
import com.melvatra.main.feature.homev3.HomeFragmentV3
import com.melvatra.main.feature.mine.MineFragment
import com.melvatra.provider.service.TargetProvider
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import result.Result

/**
 * 主页面（/main/mainPage）：底部 tab 由后台下发（home / web / mine），缓存在 operation/operdynamtab；
 * 进入时取通用配置、学习目标和首页弹窗。extra "string" 为要选中的 tab 类型（gotoMainPage / H5 selectTab）。
 */
@Route(path = RouteNavigator.mainPageRoute)
class MainActivity : BaseActivity() {

    companion object {
        private const val TAG = "MainActivity"
    }

    private lateinit var viewBinding: MainScreenBinding
    private val viewModel by lazy { ViewModelProvider(this)[MainViewModel::class.java] }
    private val tabAdapter = TabAdapter()
    /**
     * Replaced by showTabs; the pager adapter reads it on each call, and selectTab(String)
     * searches it by type.
     */
    var tabs: List<TabInfo> = emptyList()
        private set

    override fun getEventName() = "page_main_enter"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = MainScreenBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Swiping is off, so pages change only through selectTab.
        viewBinding.pager.isUserInputEnabled = false
        viewBinding.imageList.adapter = tabAdapter
        tabAdapter.setOnItemClickListener { _, _, position -> selectTab(position) }

        // Only a non-empty response overwrites the stored tabs, so an empty or failed response
        // keeps the last good list.
        viewModel.requestTabDynamic().observe(this) { result ->
            val list = (result as? Result.Success)?.data
            if (!list.isNullOrEmpty()) KeyValueStore.put("operation", "operdynamtab", jsonParseObj.encodeToString(list))
            showTabs(if (list.isNullOrEmpty()) cachedTabs() else list)
        }
        viewModel.requestConfig().observe(this) { result ->
            Logger.debug(TAG, "requestConfig() result = $result")
        }
        viewModel.requestAdWindow().observe(this) { result ->
            val bean = (result as? Result.Success)?.data
            // The ad page opens only for a non-empty url; the whole Parcelable bean goes along as
            // the "pobj" extra.
            if (!bean?.url.isNullOrEmpty()) startActivity(Intent(this, HomeAdActivity::class.java).putExtra("pobj", bean))
        }
        // The safe call skips the request when navigation returns null.
        ARouter.getInstance().navigation(TargetProvider::class.java)?.requestTarget()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent comes first, so a later showTabs also reads the new extra.
        setIntent(intent)
        selectTab(intent.getStringExtra("string"))
    }

    /** 后台没有给出 tab 时用上次缓存的，仍没有则只有首页 */
    private fun cachedTabs(): List<TabInfo> {
        val json = KeyValueStore.get("operation", "operdynamtab", null)
        // A stored value that fails to parse is logged and treated as absent.
        val cached = try {
            if (json.isNullOrBlank()) null else jsonParseObj.decodeFromString<List<TabInfo>>(json)
        } catch (e: Exception) {
            Logger.error(TAG, "cachedTabs() e = $e")
            null
        }
        return if (cached.isNullOrEmpty()) listOf(TabInfo(TabInfo.TYPE_HOME, "首页")) else cached
    }

    private fun showTabs(list: List<TabInfo>) {
        tabs = list
        // One grid column per tab, so all labels share one row; the list is never empty because
        // cachedTabs falls back to a home tab.
        viewBinding.imageList.layoutManager = GridLayoutManager(this, list.size)
        tabAdapter.setList(list)
        // Keeps every tab page in memory once created.
        viewBinding.pager.offscreenPageLimit = list.size
        // A fresh adapter on each showTabs call replaces all tab fragments.
        viewBinding.pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabs.size
            override fun createFragment(position: Int): Fragment = createTabFragment(tabs[position])
        }
        selectTab(intent?.getStringExtra("string"))
    }

    private fun createTabFragment(tab: TabInfo): Fragment = when (tab.type) {
        TabInfo.TYPE_WEB -> MainWebFragment().apply {
            arguments = Bundle().apply {
                putString("url", tab.url)
                putString("title", tab.name)
            }
        }
        TabInfo.TYPE_MINE -> MineFragment()
        else -> HomeFragmentV3()
    }

    fun selectTab(type: String?) {
        // Example: tabs of types [home, web, mine] with "mine" select index 2; a null or unknown
        // type does nothing.
        val index = tabs.indexOfFirst { it.type == type }
        if (index >= 0) selectTab(index)
    }

    private fun selectTab(index: Int) {
        viewBinding.pager.setCurrentItem(index, false)
        // selected is read during bind, so the full notify redraws the selected state of every
        // label.
        tabAdapter.selected = index
        tabAdapter.notifyDataSetChanged()
    }

    class TabAdapter : BaseQuickAdapter<TabInfo, BaseViewHolder>(R.layout.label) {
        var selected = 0

        override fun convert(holder: BaseViewHolder, item: TabInfo) {
            holder.setText(R.id.label_text, item.name)
            // Compares against the holder's current adapter position, so only the label at the
            // selected index is marked.
            holder.getView<View>(R.id.label_text).isSelected = holder.bindingAdapterPosition == selected
        }
    }
}
