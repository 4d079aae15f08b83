/*
 * Gathers screen helpers: display size queries, dp/sp/px conversions, decor-view screenshots and
 * system bar heights. Most methods read display metrics from the context returned by
 * ResUtils.getApplication(), so the values come from application-wide resources rather than a
 * particular window. Only dpToPx and spToPx use the context they are passed. The only mutable
 * state is statusHeight, a cache that getStatusBarHeight fills on its first call with a positive
 * result and reuses afterwards. The capture methods enable and build the decor view's drawing
 * cache, crop it to the application display size, then destroy the cache.
 */
package com.dorraria.comm.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import kotlin.math.max
import kotlin.math.min

object ScreenUtil {
    private const val TAG = "ScreenUtil"



    private fun getDisplayMetrics(context: Context): DisplayMetrics {
        return context.getResources().getDisplayMetrics()
    }

    /**
     * 获得屏幕的宽
     */
    fun getScreenWidth(): Int {
        val context = ResUtils.getApplication()
        return getDisplayMetrics(context)!!.widthPixels
    }

    /**
     * 获得屏幕的高
     */
    fun getScreenHeight(): Int {
        val context = ResUtils.getApplication()
        return getDisplayMetrics(context)!!.heightPixels
    }

    /**
     * Uses getRealMetrics on the default display, which reports the full physical height.
     * getScreenHeight instead reports the height from the application resources' metrics.
     */
    fun getRealScreenHeight(): Int {
        val metrics = DisplayMetrics()
        val wm = ResUtils.getApplication()
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager

        wm.defaultDisplay.getRealMetrics(metrics)
        return metrics.heightPixels
    }

    /**
     * A portrait 1080x2340 display gives 2340 here and 1080 from getSmallerScreenSide.
     */
    fun getLargerScreenSide(): Int {
        return max(getScreenWidth(), getScreenHeight())
    }

    /**
     * Always logs the application metrics. On API 30 and above it also logs the activity's current
     * window bounds, so the two sources can be compared.
     */
    fun logScreenInfo(activity: Activity) {
        val dm = ResUtils.getApplication().getResources().getDisplayMetrics()
        Logger.info("getScreenInfo() called with: < 30 width = " + dm.widthPixels)
        Logger.info("getScreenInfo() called with: < 30 height = " + dm.heightPixels)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val wm = activity.windowManager
            val bounds = wm.currentWindowMetrics.bounds
            Logger.info("getScreenInfo() called with: screenRect = $bounds")
            Logger.info("getScreenInfo() called with: >= 30 width = " + bounds.width())
            Logger.info("getScreenInfo() called with: >= 30 height = " + bounds.height())
        }
    }

    /**
     * Returns the application display width, the same value as getScreenWidth.
     */
    fun getWindowWidth(): Int {
        val screenWidth: Int
        screenWidth = getScreenWidth()
        return screenWidth
    }

    fun getSmallerScreenSide(): Int {
        return min(getScreenWidth(), getScreenHeight())
    }

    fun getDensity(): Float {
        return getDisplayMetrics(ResUtils.getApplication()).density
    }

    @JvmStatic
    fun dpToPx(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncation rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5 =
        // 28.0, so 28.
        return (dpValue * scale + 0.5f).toInt()
    }


    fun dpToPxCurrent(dpValue: Float): Int {
        return dpToPx(ResUtils.getApplication(), dpValue)
    }



    fun spToPx(context: Context, spValue: Float): Int {
        // scaledDensity includes the user's font scale, so the same sp value grows when the system
        // font size is raised.
        val fontScale = context.resources.displayMetrics.scaledDensity
        return (spValue * fontScale + 0.5f).toInt()
    }

    /**
     * Captures the activity's decor view at screen size.
     * @param activity
     * @return
     */
    fun captureScreen(activity: Activity): Bitmap? {
        val decorView = activity.window.decorView
        // The cache must be enabled and built before getDrawingCache returns a bitmap to crop. It
        // is destroyed once the crop exists.
        decorView.isDrawingCacheEnabled = true
        decorView.buildDrawingCache()
        val bitmap = Bitmap.createBitmap(
            decorView.getDrawingCache(),
            0, 0, getScreenWidth(), getScreenHeight()
        )
        decorView.destroyDrawingCache()
        return bitmap
    }

    fun captureContentScreen(activity: Activity): Bitmap? {
        val decorView = activity.window.decorView
        decorView.isDrawingCacheEnabled = true
        decorView.buildDrawingCache()
        val bitmap = decorView.drawingCache

        val frame = Rect()
        // The top of the visible display frame is taken as the status bar height. With frame.top =
        // 72 the crop starts at y = 72 and is screenHeight − 72 tall.
        activity.window.decorView.getWindowVisibleDisplayFrame(frame)

        val statusBarHeight = frame.top

        //remove statusbar.
        val finalBitmap = Bitmap.createBitmap(
            bitmap,
            0, statusBarHeight, getScreenWidth(), getScreenHeight() - statusBarHeight
        )
        decorView.destroyDrawingCache()
        return finalBitmap
    }

    fun pxToDp(pxValue: Float): Int {
        val scale = ResUtils.getApplication().getResources().getDisplayMetrics().density
        // 100px at density 3 gives 33.33 + 0.5 = 33.83, truncated to 33.
        return (pxValue / scale + 0.5f).toInt()
    }

    fun pxToDp(pxValue: Int): Int = pxToDp(pxValue.toFloat())

    /**
     * @param spValue
     * @return
     */
    fun spToPxCurrent(spValue: Float): Int {
        return spToPx(ResUtils.getApplication(), spValue)
    }

    /**
     * Cache for getStatusBarHeight. -1 means not yet computed, and any value ≤ 0 makes the next
     * call compute again.
     */
    private var statusHeight = -1

    @JvmStatic
    fun getStatusBarHeight(): Int {
        var statusBarHeight = statusHeight


        if (statusBarHeight <= 0) {
            statusBarHeight = -1
            val context = ResUtils.getApplication()
            try {
                // getIdentifier returns 0 when the system dimen is absent, which leaves the value
                // at -1 for the next fallback.
                val resourceId = context.resources
                    .getIdentifier("status_bar_height", "dimen", "android")
                if (resourceId > 0) {
                    statusBarHeight = context.resources.getDimensionPixelSize(resourceId)
                }
                Logger.debug(TAG, "getStatusBarHeight() status_bar_height height: $statusBarHeight")
            } catch (e: Exception) {
                Logger.error(TAG, "getStatusBarHeight() status_bar_height e: $e")
            }

            try {
                // On API 30 and above it falls back to the top inset of status bars and display
                // cutout, ignoring visibility, so a hidden status bar still counts.
                if (statusBarHeight <= 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val wm = ResUtils.getApplication()
                        .getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val windowMetrics = wm.currentWindowMetrics
                    val windowInsets = windowMetrics.windowInsets
                    val insets = windowInsets.getInsetsIgnoringVisibility(
                        WindowInsets.Type.statusBars()
                                or WindowInsets.Type.displayCutout()
                    )
                    statusBarHeight = insets.top
                    Logger.debug(TAG, "getStatusBarHeight() getWindowInsets height: $statusBarHeight")
                }
            } catch (e: Exception) {
                Logger.error(TAG, "getStatusBarHeight() getWindowInsets e: $e")
            }

            // Last resort of 20dp, e.g. 60px at density 3. It is cached like the other results.
            if (statusBarHeight <= 0) {
                statusBarHeight = dpToPxCurrent(20f)
            }

            statusHeight = statusBarHeight
        }

        return statusBarHeight
    }

    @JvmStatic
    fun getResDimension(resId: Int): Int {
        // getDimension returns a float pixel size and toInt truncates, so 12.7 becomes 12.
        return ResUtils.getApplication().getResources().getDimension(resId).toInt()
    }

    fun getLocationAtScreen(targetView: View?): Pair<Int, Int> {
        // A null view yields (0, 0), which cannot be told apart from a view at the screen origin.
        val pair =
            if (targetView == null) Pair(0, 0) else {
                val location = IntArray(2)
                targetView.getLocationOnScreen(location)
                Pair(location[0], location[1])
            }

        Logger.debug(TAG, "getLocationAtScreen() called with: pair = $pair, targetView = $targetView")
        return pair
    }


    fun getNavigationBarHeight(): Int {
        var barHeight: Int
        try {
            val resources = ResUtils.getApplication().resources
            // If the dimen is absent, the id is 0 and getDimensionPixelSize throws, so the catch
            // returns 0.
            val resourceId = resources
                .getIdentifier("navigation_bar_height", "dimen", "android")
            //获取NavigationBar的高度
            barHeight = resources.getDimensionPixelSize(resourceId)
        } catch (e: Exception) {
            barHeight = 0
            Logger.error(TAG, "getNavigationBarHeight() called e = $e")
        }
        return barHeight
    }
}
