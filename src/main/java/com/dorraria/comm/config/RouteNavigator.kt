/*
 * Wraps ARouter navigation to the app's pages behind route path constants. Each goto method builds
 * a Postcard for one route, attaches extras and navigates. Web pages get a Bundle under the key
 * "bundle", while the main and scan pages get "page_from" and "string". Web page requests are
 * checked and may be redirected to the transparent page. The main page picks its intent flags from
 * the current top activity, and fragments built from a route are added to an activity in a tagged
 * transaction.
 */
package com.dorraria.comm.config

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.dorraria.comm.util.DeviceUtil
import com.dorraria.comm.util.Logger
import com.dorraria.comm.util.ResUtils

/** 页面跳转通用工具类。 */
object RouteNavigator {
  // 主页面
  const val mainPageRoute = "/main/mainPage"
  const val mainTargetRoute = "/main/target"
  // 账号
  const val loginRoute = "/account/login"
  const val settingRoute = "/account/setting"
  const val profileRoute = "/account/profile"
  const val feedbackRoute = "/account/feedback"
  const val haoPingRoute = "/account/haoPing"
  // H5
  const val webPageRoute = "/web/webPage"
  const val webPageTransparentRoute = "/web/webPageTransparent"
  // APP
  const val domainRoute = "/app/domain"
  const val scanRoute = "/app/scan"
  const val testRoute = "/app/test"

  const val databaseMainRoute = "/database/main"
  const val databaseQueryRoute = "/database/query"

  /** 跳转网页 */
  @JvmStatic
  fun gotoWebPageWithBundle(context: Context?, bundle: Bundle) {
    // Unlike gotoWebPage, this passes the caller's bundle through unchanged, with no context or
    // url checks.
    ARouter.getInstance().build(webPageRoute).withBundle("bundle", bundle).navigation(context)
  }

  /** 直接navigation的函数 */
  @JvmStatic
  fun gotoWebPage(context: Context?, url: String?, title: String? = null) {
    // A null context returns silently, while a null or blank url is logged before returning.
    if (context == null) {
      return
    }
    if (url == null || url.isBlank()) {
      Logger.error("gotoWebPage() called with: url == null")
      return
    }
    // Any url containing bdfDialog=1, for example "page?bdfDialog=1", opens on the transparent
    // route, and the title is dropped.
    if (url.contains("bdfDialog=1")) {
      gotoTransparentWebPage(context, url)
    } else {
      // The url and title travel in one Bundle under the extra key "bundle", the same key the
      // other two web page methods use; the title may be null.
      val bundle = Bundle()
      bundle.putString("url", url)
      bundle.putString("title", title)
      ARouter.getInstance().build(webPageRoute).withBundle("bundle", bundle).navigation(context)
    }
  }

  /** 前往透明webPage */
  @JvmStatic
  fun gotoTransparentWebPage(context: Context?, url: String?) {
    val bundle = Bundle()
    bundle.putString("url", url)
    ARouter.getInstance().build(webPageTransparentRoute).withBundle("bundle", bundle).navigation(context)
  }

  /** Opens an ad's link (the image ad's tap): the link is a web address, shown as a web page. */
  @JvmStatic
  fun gotoDatabaseQuery(context: Context?, url: String?) {
    // Forwards to gotoWebPage, so its context and url checks and the bdfDialog=1 redirect apply
    // here too.
    gotoWebPage(context, url)
  }

  /** 前往 Domain 页面 */
  fun gotoDomainPage() {
    ARouter.getInstance().build(domainRoute).navigation()
  }

  /** 前往 Feedback 页面 */
  fun gotoFeedbackPage() {
    ARouter.getInstance().build(feedbackRoute).navigation()
  }

  /** 前往 Fragment，使用路由framgnet 跳转 */
  fun gotoDialogFragment(activity: FragmentActivity?, route: String?) {
    try {
      if (activity == null || route == null || route.isBlank()) {
        return
      }
      // For a route registered to a Fragment class, navigation() returns a new instance. Any other
      // result, including null, ends the method without a transaction.
      val o = ARouter.getInstance().build(route).navigation()
      val fragment: Fragment = o as? Fragment ?: return
      val fragmentManager: FragmentTransaction = activity.getSupportFragmentManager().beginTransaction()
      // The fragment is added with no container view, and the route string serves as its tag.
      fragmentManager.add(fragment, route)
      // commitAllowingStateLoss lets the add go through even after the activity has saved its
      // state, at the cost of losing it on restore.
      fragmentManager.commitAllowingStateLoss()
    } catch (e: Exception) {
      Logger.error("gotoDialogFragment() called with: e = $e, route = $route")
    }
  }

  /** 直接跳转 */
  fun gotoPath(path: String) {
    ARouter.getInstance().build(path).navigation()
  }

  /** 前往 Profile 页面 */
  fun gotoProfilePage() {
    ARouter.getInstance().build(profileRoute).navigation()
  }

  /** 前往扫描页面 */
  fun gotoScanPage(uuid: String? = null) {
    // page_from is always 1 here, and the uuid, possibly null, goes under the key "string".
    ARouter.getInstance()
        .build(scanRoute)
        .withInt("page_from", 1)
        .withString("string", uuid)
        .navigation()
  }

  /** 前往 Setting 页面 */
  fun gotoSettingPage() {
    ARouter.getInstance().build(settingRoute).navigation()
  }

  /** 跳转首页 */
  fun gotoMainPage(pageFrom: Int = 0, tabType: String? = null) {
    try {
      // The top activity is matched only by substring, so any name containing "MainActivity"
      // counts.
      val topActivity = DeviceUtil.getTopActivity(ResUtils.getContext())
      Logger.debug(
          "gotoMainPage() called with: topActivity = $topActivity, tabType = $tabType"
      )
      val postcard = ARouter.getInstance().build(mainPageRoute)
      postcard.withInt("page_from", pageFrom)
      postcard.withString("string", tabType)
      // If the main page is already on top, SINGLE_TOP reuses it rather than stacking a copy.
      // Otherwise, CLEAR_TOP removes the activities above an existing main page.
      if (topActivity != null && topActivity.contains("MainActivity")) {
        postcard.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        )
      } else {
        postcard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
      }
      postcard.navigation()
    } catch (e: Exception) {
      Logger.error("gotoMainPage() called e = $e")
    }
  }

  /** 进入页面回调 */
  fun gotoPageCallback(context: Context? = null, path: String, onListener: () -> Unit) {
    Logger.debug("gotoPageCallback() called")
    try {
      val c = context ?: ResUtils.getContext()
      ARouter.getInstance().build(path).navigation(c, object : NavCallback() {
            // onListener runs only when the route arrives. Lost or interrupted routes are only
            // logged.
            override fun onArrival(postcard: Postcard?) {
              Logger.debug("onArrival() called with: postcard = $postcard")
              onListener.invoke()
            }

            override fun onFound(postcard: Postcard?) {
              Logger.debug("onFound() called with: postcard = $postcard")
            }

            override fun onInterrupt(postcard: Postcard?) {
              Logger.debug("onInterrupt() called with: postcard = $postcard")
            }

            override fun onLost(postcard: Postcard?) {
              Logger.debug("onLost() called with: postcard = $postcard")
            }
          })
    } catch (e: Exception) {
      Logger.error("gotoPageCallback() called e = $e")
    }
  }
}
