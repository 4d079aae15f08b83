/*
 * Shows one chapter as rows of unit tiles from UnitAdapterV3, loaded through requestPartDetail for
 * the partId argument and handed to ShowPartInfoAction. Tapping an unlocked unit runs
 * StartUnitAction; startUnit records the unit in studyingUnit and opens the study web page. On the
 * next onResume that unit is fetched again, and HandleUnitChangeAction with
 * CheckResumeCompleteAction processes its old and new state. refreshUi places the start bubble
 * over the current unit after layout and scrolls only while autoScrolling is set.
 */
package com.melvatra.main.feature.homev3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiEndpoints
import app.binding.StartViewBinding
import com.dorraria.comm.base.BaseFragment
import com.dorraria.comm.config.RouteNavigator
import com.dorraria.comm.util.Logger
import com.dorraria.comm.util.UpdateUtil
import com.dorraria.comm.util.toast.ToastUtils
import com.melvatra.main.AppResources
import com.melvatra.main.bean.LocalUnitInfoV3
import com.melvatra.main.bean.PartInfoV3
import com.melvatra.main.bean.UnitInfoV3
import result.Result

/**
 * 首页的一个章节：单元方块（每行 4 个）、起点气泡；从学习页回来时刷新正在学的单元
 */
class PartFragment : BaseFragment() {

    companion object {
        private const val TAG = "PartFragment"

        /**
         * The chapter id travels in arguments so it survives fragment recreation; partId reads it
         * back, falling back to 0.
         */
        fun newInstance(partId: Int) = PartFragment().apply {
            arguments = Bundle().apply { putInt("partId", partId) }
        }

        /**
         * 12 dp in pixels; toInt truncates, so a density of 2.625 gives 31.
         */
        fun arrowWidth(): Int = 12.dpPx()

        private fun Int.dpPx(): Int = (this * com.dorraria.comm.util.ResUtils.getContext().resources.displayMetrics.density).toInt()
    }

    private lateinit var viewBinding: StartViewBinding
    private val viewModel by lazy { ViewModelProvider(this)[HomeViewModelV3::class.java] }
    private val adapter = UnitAdapterV3(mutableListOf())
    /**
     * Read in refreshUi after layout; changed from outside through setAutoScrolling.
     */
    private var autoScrolling = false

    /**
     * Last chapter data shown; within this class only showPartInfo sets it.
     */
    var partInfo: PartInfoV3? = null
        private set

    /** 已打开学习页的单元，回到本页时查询它的新状态 */
    private var studyingUnit: UnitInfoV3? = null

    private val partId: Int
        get() = arguments?.getInt("partId") ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        StartViewBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewBinding is assigned here rather than in onCreateView, so nothing may use it before
        // onViewCreated.
        viewBinding = PartFragmentViewBinding1()(this) as StartViewBinding
        viewBinding.recycler.layoutManager = LinearLayoutManager(context)
        viewBinding.recycler.adapter = adapter
        // textFirst is hidden while the decoration's callback reports a null top and shown
        // otherwise.
        viewBinding.recycler.addItemDecoration(PopDecoration { _, top ->
            viewBinding.textFirst.visibility = if (top == null) View.GONE else View.VISIBLE
        })
        adapter.onUnitClick = ::onUnitClick
        refreshPart()
    }

    override fun onResume() {
        super.onResume()
        // Acts only after startUnit set studyingUnit; clearing it first means a later resume does
        // not query the same unit again.
        val last = studyingUnit ?: return
        studyingUnit = null
        showLoading()
        viewModel.requestUnitOne(last).observe(viewLifecycleOwner) { result ->
            val newInfo = (result as? Result.Success)?.data
            // On failure the loading state is hidden here and the old unit stays as it was.
            if (newInfo == null) {
                hideLoading()
                return@observe
            }
            // The fetched unit takes the old unit's localPartId so it keeps the chapter it was
            // opened from.
            newInfo.localPartId = last.localPartId
            HandleUnitChangeAction(last, newInfo, this, CheckResumeCompleteAction(this, last, newInfo)).invoke()
        }
    }

    private fun onUnitClick(unit: UnitInfoV3) {
        // Locked units only show their lockedText as a toast and never start.
        if (unit.isStateLocked()) {
            ToastUtils.showToast(unit.lockedText)
            return
        }
        StartUnitAction(this, unit).invoke()
    }

    fun getHomeFragment(): HomeFragmentV3? = parentFragment as? HomeFragmentV3

    fun setAutoScrolling(scrolling: Boolean) {
        autoScrolling = scrolling
    }

    /** 打开单元的学习页，记下本阶段最后学习的单元 */
    fun startUnit(unitInfo: UnitInfoV3) {
        Logger.info(TAG, "startUnit() id = ${unitInfo.id}")
        // Saves this unit's id under its localPartId; refreshUi later reads it back through
        // getLastUnitId to prefer this unit.
        UnitInfoV3.saveLastUnitList(unitInfo.localPartId, unitInfo.id)
        studyingUnit = unitInfo
        // The study page url is the base from ApiEndpoints.getZijinBaseUrl with the unit id as a
        // query parameter.
        RouteNavigator.gotoWebPage(activity, "${ApiEndpoints.getZijinBaseUrl()}/study?unitId=${unitInfo.id}")
    }

    fun refreshPart() {
        viewModel.requestPartDetail(partId).observe(viewLifecycleOwner) { result ->
            val info = (result as? Result.Success)?.data ?: return@observe
            ShowPartInfoAction(this).invoke(info)
        }
    }

    fun showPartInfo(info: PartInfoV3?) {
        info ?: return
        partInfo = info
        viewBinding.textFirst.text = info.partInfo.partName
        // The locked title appears only when findNextLockUnitInfo finds a unit; otherwise the
        // second line is blank.
        viewBinding.textSecond.text = if (UnitDataHandler.findNextLockUnitInfo(info) == null) "" else info.partLockedTitle
        adapter.setList(UnitDataHandler.processUnitData(info))
        refreshUi()
    }

    /** 单元状态变化后：替换列表中的单元 */
    fun updateUnits(lastInfo: UnitInfoV3, newInfo: UnitInfoV3) {
        // Nothing changes when no row holds the old unit. The unit is matched by id within that
        // row, and only that row is redrawn.
        val local = UnitDataHandler.findLocalParent(adapter.data, lastInfo) ?: return
        val index = local.list.indexOfFirst { it.id == lastInfo.id }
        if (index >= 0) local.list[index] = newInfo
        adapter.notifyItemChanged(local.position)
    }

    /** 单元从未学变为在学时：加入追加的单元；然后结束回调 */
    fun handleUnitChange(lastInfo: UnitInfoV3, newInfo: UnitInfoV3, onFinishListener: (() -> Unit)?) {
        // Example: a status that changed and is now doing requests appended units and finishes
        // through RefreshFinishAction; an unchanged status, or a new one that is not doing,
        // finishes at once with no request.
        if (lastInfo.status == newInfo.status || !newInfo.isStateDoing()) {
            FinishListenerInvoker(onFinishListener).invoke()
            return
        }
        // The result is not read; the observer only runs the finish action.
        viewModel.requestAppendUnit(newInfo.id).observe(viewLifecycleOwner) {
            RefreshFinishAction(onFinishListener).invoke()
        }
    }

    /** 起点气泡放在当前单元上方，并把它滚入视野 */
    fun refreshUi() {
        val list = adapter.data
        val units = list.flatMap { it.list }
        val doing = units.filter { it.isStateDoing() }
        // Preference order: the doing unit saved as last for this partId, then the first doing
        // unit, then the first pre-lock unit; with none, the start bubble is hidden.
        val current = doing.firstOrNull { it.id == UnitInfoV3.getLastUnitId(partId) }
            ?: doing.firstOrNull() ?: units.firstOrNull { it.isStatePreLock() }
        val startView = viewBinding.startView
        if (current == null) {
            startView.visibility = View.GONE
            return
        }
        // Sets isStudyingOne on the row whose position matches the current unit's parent row and
        // clears it on every other row.
        list.forEach { it.isStudyingOne = it.position == current.localParentPosition }
        startView.visibility = View.VISIBLE
        startView.setData(current.bubbleInfo)
        // Posted so rows are laid out first; isStateInvalid guards against the view being gone by
        // then, and a row or cell not on screen skips positioning.
        viewBinding.recycler.post {
            if (isStateInvalid()) return@post
            val row = viewBinding.recycler.layoutManager?.findViewByPosition(current.localParentPosition) ?: return@post
            // localPosition indexes the four cell ids, so it must lie in 0 to 3.
            val cell = row.findViewById<View>(UnitAdapterV3.UNIT_VIEW_IDS[current.localPosition]) ?: return@post
            // The bubble goes to the cell's offset inside its row plus the row's offset inside the
            // recycler.
            startView.updatePosition(row.left + cell.left, row.top + cell.top, startView.width, startView.height)
            if (autoScrolling) AutoScrollAction(viewBinding.recycler, this).invoke()
        }
    }

    /** 菜单里的「更新」 */
    fun checkUpdate() {
        UpdateUtil.getInstance().checkUpdate(true, ShowUpdateAction(this))
    }

    /**
     * Returns the adapter's own list, so any change to it shows only after the adapter is
     * notified.
     */
    fun getUnitList(): MutableList<LocalUnitInfoV3> = adapter.data
}
