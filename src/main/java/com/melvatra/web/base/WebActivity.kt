/*
 * Hosts one SchemeWebFragment in a FrameLayout built in code and passes the "bundle" extra to it
 * as arguments. open and openUrl start the screen from any Context; openUrl wraps a bare url in a
 * Bundle. Back presses and activity results go to the fragment first, and results reach the web
 * view's script bridge. WebTransparentActivity instances hide both bars by default.
 */
package com.melvatra.web.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorraria.comm.base.BaseActivity

/**
 * H5 page screen: hosts a SchemeWebFragment whose arguments are the "bundle" extra
 * (url, title, statusBarVisible, titleBarVisible).
 */
@Route(path = "/web/webPage")
open class WebActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun open(context: Context, bundle: Bundle) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("bundle", bundle)
            // NEW_TASK lets callers pass a non-Activity context, such as the application, without
            // startActivity throwing.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun openUrl(context: Context, url: String) {
            val bundle = Bundle()
            bundle.putString("url", url)
            open(context, bundle)
        }
    }

    private var fragment: SchemeWebFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        // The fragment transaction below finds the container by its id, so the container needs
        // one.
        container.id = View.generateViewId()
        setContentView(container)
        // A missing extra becomes an empty Bundle, so the fragment never gets null arguments.
        val args = intent?.getBundleExtra("bundle") ?: Bundle()
        if (this is WebTransparentActivity) {
            // The dialog page draws its own content over the screen below.
            if (!args.containsKey("statusBarVisible")) args.putString("statusBarVisible", "0")
            // These are only defaults: a caller's explicit "1" is kept, and a missing key becomes
            // "0".
            if (!args.containsKey("titleBarVisible")) args.putString("titleBarVisible", "0")
        }
        val page = SchemeWebFragment()
        page.arguments = args
        fragment = page
        // commitNow attaches the fragment before onCreate returns.
        supportFragmentManager.beginTransaction().replace(container.id, page).commitNow()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // True means the fragment used the press. False, or no fragment, falls to the default
        // handling.
        if (fragment?.handleBack() == true) return
        super.onBackPressed()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment?.getWebView()?.baseWebJavascript?.onActivityResult(requestCode, resultCode, data)
    }
}
