/*
 * Detects whether the on-screen keyboard is showing by comparing the window's visible frame with
 * the screen height, and reports changes to a listener. attachSoftInput stores the target view and
 * listener and registers a layout-change listener on the root view. Each layout pass then goes
 * through onLayoutChanged, which derives the keyboard height and keeps it, along with the last
 * reported state, in fields of this instance. The listener is called only when visibility flips or
 * the height changes while shown. The companion object offers a navigation-bar height lookup and
 * helpers that show or hide the keyboard through InputMethodManager.
 */
package com.dorraria.comm.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.FragmentActivity

class SoftInputUtil {

    interface OnSoftInputListener {
        /**
         * @param isSoftInputShow 键盘是否显示
         * @param softInputHeight 键盘高度
         * @param viewOffset: 目标View当前的y坐标加自身高度, 减去窗口可见区域的bottom, 即view被虚拟键盘遮挡的部分
         */
        fun onSoftInputChanged(isSoftInputShow: Boolean, softInputHeight: Int, viewOffset: Int)
    }

    /**
     * Last keyboard height measured while shown; it is not reset when the keyboard hides.
     */
    private var softInputHeight = 0
    private var softInputHeightChanged = false
    private var navigationHeight = 0

    private var anyView: View? = null
    private var listener: OnSoftInputListener? = null

    /**
     * Activity添加键盘显示监听
     */
    private fun addLayoutListener(
        activity: FragmentActivity?,
        editText: EditText,
        onListener: (isOpen: Boolean) -> Unit = {}
    ) {
        if (activity == null) return
        // Each call adds another global-layout listener, and the callback runs on every layout
        // pass of the edit text's tree, not only on keyboard changes.
        editText.viewTreeObserver.addOnGlobalLayoutListener { notifySoftInputVisibility(activity, onListener) }
    }

    private fun notifySoftInputVisibility(activity: FragmentActivity, onListener: (isOpen: Boolean) -> Unit) {
        Rect().also { r ->
            activity.window.decorView.getWindowVisibleDisplayFrame(r)
            activity.window.decorView.rootView.height.also {
                // Counts as open when the part of the root view below the visible frame is more
                // than a quarter of its height. For example, a root of 2000 with a bottom of 1400
                // gives 600, which is more than 500.
                onListener(it - r.bottom > it / 4) //是否已漫过1/4
            }
        }
    }

    /**
     * Shown state reported last; onLayoutChanged compares against it so the listener sees each
     * transition once.
     */
    private var lastSoftInputShowing = false

    /**
     *
     * @param targetView 可以是输入框或者是其它类型的View, 最终的[listener]通过该View的坐标和高度来计算View是否被虚拟键盘遮挡
     * @param listener  键盘显示状态变化时的回调
     */
    fun attachSoftInput(targetView: View?, listener: OnSoftInputListener?) {
        if (targetView == null || listener == null) return
        val rootView = targetView.rootView
        Logger.debug("attachSoftInput() called with: rootView = $rootView")
        if (rootView == null) return
        navigationHeight = getNavigationBarHeight(targetView.context)
        anyView = targetView
        this.listener = listener
        // Nothing here removes this listener, so every call adds another one on the same root
        // view.
        rootView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            onLayoutChanged(
                rootView,
                this,
                targetView,
                listener,
                v,
                left,
                top,
                right,
                bottom,
                oldLeft,
                oldTop,
                oldRight,
                oldBottom
            )
        }

    }

    private fun onLayoutChanged(
        rootView: View,
        util: SoftInputUtil,
        targetView: View,
        listener: OnSoftInputListener,
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val rootHeight = rootView.height
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)
        val realHeight = ScreenUtil.getRealScreenHeight()
        val statusBarHeight = ScreenUtil.getStatusBarHeight()
        val navigationBarHeight = ScreenUtil.getNavigationBarHeight()
        val screenHeight = ScreenUtil.getLargerScreenSide()
        Logger.debug("attachSoftInput() getScreenHeightReal: $realHeight")
        Logger.debug("attachSoftInput() getScreenHeightSafe: $screenHeight")
        Logger.debug("attachSoftInput() getStatusBarHeight: $statusBarHeight")
        Logger.debug("attachSoftInput() getNavigationBarHeight: $navigationBarHeight")
        Logger.debug("attachSoftInput() called with: rootHeight = $rootHeight")
        Logger.debug("attachSoftInput() called with: rect.height = ${rect.height()}")
        Logger.debug("attachSoftInput() called with: rect.bottom = ${rect.bottom}")
        // Keyboard height is the part of the screen below the visible frame. With realHeight 2400
        // and rect.bottom 1500 it is 900, which is above 2400 / 4 = 600, so the keyboard counts as
        // shown.
        val softInputHeightTemp = realHeight - rect.bottom
        val isSoftInputShow = softInputHeightTemp > realHeight / 4
        if (isSoftInputShow) {
            if (util.softInputHeight != softInputHeightTemp) {
                util.softInputHeightChanged = true
                util.softInputHeight = softInputHeightTemp
            } else {
                util.softInputHeightChanged = false
            }
        }
        val softInputHeight = if (isSoftInputShow) softInputHeightTemp else 0
        Logger.debug(
            "attachSoftInput() called with: isSoftInputShow = $isSoftInputShow, " +
                    "lastSoftInputShowing: ${util.lastSoftInputShowing}, softInputHeight: $softInputHeight"
        )
        // Fires on a show or hide transition, or when the keyboard stays shown but its height
        // differs from the last measurement.
        if (util.lastSoftInputShowing != isSoftInputShow || (isSoftInputShow && util.softInputHeightChanged)) {
            val location = IntArray(2)
            targetView.getLocationOnScreen(location)
            // viewOffset is how far the target's bottom edge lies below the visible frame. A view
            // at y 1400 with height 200 against rect.bottom 1500 gives 100; a negative value means
            // the view is not covered.
            listener.onSoftInputChanged(isSoftInputShow, softInputHeight, location[1] + targetView.height - rect.bottom)
            util.lastSoftInputShowing = isSoftInputShow
        }
    }

    companion object {

        fun getNavigationBarHeight(context: Context?): Int {
            if (context == null) return 0
            val resources: Resources = context.resources
            // Looks up the platform's own navigation_bar_height dimension by name and returns it
            // in pixels.
            val resourceId: Int = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            return resources.getDimensionPixelSize(resourceId)
        }

        /**
         * 隐藏键盘
         */
        fun hideSoftInput(view: View?) {
            if (view == null) return
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.also {
                it.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }

        /**
         * 显示键盘
         */
        fun showSoftInput(view: View?) {
            if (view == null) return
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.also {
                it.showSoftInput(view, 0)
            }
        }

    }

    fun addSoftInputListener(targetView: View, parentView: View) {
        Logger.debug("addSoftInputListener() called")
        // Each call creates a separate SoftInputUtil, so its keyboard state is not shared with
        // this instance.
        SoftInputUtil().attachSoftInput(targetView, TranslateSoftInputListener(parentView))
    }

}
