/*
 * Builds the V3 home screen: a ViewPager2 with one PartFragment per chapter, a horizontal menu
 * strip, and a progress strip inside TargetProgressView. All data comes from HomeViewModelV3 as
 * LiveData of Result, and anything other than Result.Success is ignored. loadHome requests
 * chapters, progress and menu together. The progress alone is reloaded on TargetBeanEvent and from
 * onUnitStarted, while the whole home reloads on UserInfoChangedEvent when logged in. EventBus
 * registration follows the view lifecycle, and a daily check-in dialog is shown once the view is
 * created if it has entries.
 */
package com.melvatra.main.feature.homev3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.HomeV3Binding
import com.dorraria.comm.base.BaseFragment
import com.dorraria.comm.config.RouteNavigator
import com.dorraria.comm.util.Logger
import com.dorraria.comm.util.UserManager
import com.melvatra.main.bean.HomeMenuInfo
import com.melvatra.main.bean.PartItemV3
import com.melvatra.main.bean.TargetProgressInfo
import com.melvatra.main.dialog.TodayClockDialog
import com.melvatra.provider.event.TargetBeanEvent
import event.UserInfoChangedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import result.Result

/**
 * 首页 V3：章节分页（PartFragment）、顶部目标进度条、菜单；进入时弹每日打卡
 */
class HomeFragmentV3 : BaseFragment() {

    companion object {
        private const val TAG = "HomeFragmentV3"
    }

    private lateinit var viewBinding: HomeV3Binding
    /**
     * Scoped to this fragment, so each PartFragment's ViewModelProvider(this) gives it a separate
     * HomeViewModelV3 instance.
     */
    private val viewModel by lazy { ViewModelProvider(this)[HomeViewModelV3::class.java] }
    private val menuAdapter = HomeMenuAdapter(mutableListOf())
    /**
     * Chapters from the last successful partList response; the pager adapter reads this field on
     * every call, so it is replaced before a new adapter is set.
     */
    private var parts: List<PartItemV3> = emptyList()
    private var currentPartId = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = HomeV3Binding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        viewBinding.list.adapter = menuAdapter
        menuAdapter.setOnItemClickListener { _, _, position -> onMenuClick(menuAdapter.data[position]) }
        // Registered with the view and removed in onDestroyView; EventBus throws if the same
        // subscriber is registered twice without unregistering.
        EventBus.getDefault().register(this)
        loadHome()
        viewModel.requestTodayClock().observe(viewLifecycleOwner) { result ->
            val bean = (result as? Result.Success)?.data ?: return@observe
            // The dialog is shown only when the popup has at least one day entry; a null or empty
            // list shows nothing.
            if (!bean.list.isNullOrEmpty()) TodayClockDialog.newInstance(bean).show(childFragmentManager, "todayClock")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /** 章节、进度条和菜单 */
    private fun loadHome() {
        requestParts()
        refreshProgress()
        viewModel.requestMenuList().observe(viewLifecycleOwner) { result ->
            (result as? Result.Success)?.data?.let { menuAdapter.setList(it.list) }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTargetEvent(event: TargetBeanEvent) {
        Logger.debug(TAG, "onTargetEvent() called")
        refreshProgress()
    }

    /** 登录后换成该用户的首页（主页面回到前台时才请求） */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoChanged(event: UserInfoChangedEvent) {
        // When logged out nothing is reloaded, so the screen keeps its previous data.
        if (UserManager.getInstance().isLogin()) loadHome()
    }

    private fun requestParts() {
        viewModel.requestPartList().observe(viewLifecycleOwner) { result ->
            val bean = (result as? Result.Success)?.data ?: return@observe
            parts = bean.list
            currentPartId = bean.currentPartId
            // A new adapter is set on every response, rebuilding the chapter pages; each page
            // receives only its partId and loads its own details.
            viewBinding.pager.adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount() = parts.size
                override fun createFragment(position: Int): Fragment = PartFragment.newInstance(parts[position].partId)
            }
            showCurrentPart()
        }
    }

    private fun showCurrentPart() {
        // Example: parts with ids [3, 5, 8] and currentPartId 5 give index 1; an id not in the
        // list gives -1 and the pager stays where it is.
        val index = parts.indexOfFirst { it.partId == currentPartId }
        if (index >= 0) viewBinding.pager.setCurrentItem(index, false)
    }

    /** 顶部进度条：按列表位置标出首尾和每个章节的首尾 */
    fun refreshProgress() {
        viewModel.requestProgress().observe(viewLifecycleOwner) { result ->
            val list = (result as? Result.Success)?.data?.list ?: return@observe
            // The flags are written in place on the response objects before the adapter receives
            // them.
            list.forEachIndexed { i, info -> markProgress(info, i, list) }
            // The second argument is the screen width divided by 8 with integer division, e.g.
            // 1080 px gives 135.
            progressList().adapter = TargetProgressAdapter(list, resources.displayMetrics.widthPixels / 8)
        }
    }

    /** 进度条的横向列表，放在 TargetProgressView 里 */
    private fun progressList(): RecyclerView = viewBinding.progress.getChildAt(0) as? RecyclerView
        ?: RecyclerView(requireContext()).also {
            // When TargetProgressView has no RecyclerView as its first child, a horizontal one is
            // created and added to it.
            it.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            viewBinding.progress.addView(it)
        }

    /**
     * Example: partIds [1, 1, 2] give localPartHeader true, false, true and localPartFooter false,
     * true, true; index 0 is localHeader and index 2 localFooter. getOrNull compares the ends
     * against null, so the first and last items always count as chapter edges.
     */
    private fun markProgress(info: TargetProgressInfo, i: Int, list: List<TargetProgressInfo>) {
        info.localPosition = i
        info.localHeader = i == 0
        info.localFooter = i == list.size - 1
        info.localPartHeader = list.getOrNull(i - 1)?.partId != info.partId
        info.localPartFooter = list.getOrNull(i + 1)?.partId != info.partId
    }

    /**
     * Relies on FragmentStateAdapter tagging pages "f" plus the item id, which by default equals
     * the position; gives null before that page exists.
     */
    private fun currentPartFragment(): PartFragment? =
        childFragmentManager.findFragmentByTag("f" + viewBinding.pager.currentItem) as? PartFragment

    private fun onMenuClick(item: HomeMenuInfo) {
        // "back" returns the pager to the current chapter, "update" asks the visible chapter page
        // to check for an app update, and any other type opens its url as a web page titled with
        // its name.
        when (item.type) {
            "back" -> showCurrentPart()
            "update" -> currentPartFragment()?.checkUpdate()
            else -> RouteNavigator.gotoWebPage(context, item.url, item.name)
        }
    }

    /** 有单元刚开始学习：刷新进度条 */
    fun onUnitStarted(unitId: String) {
        Logger.info(TAG, "onUnitStarted() unitId = $unitId")
        refreshProgress()
    }
}
