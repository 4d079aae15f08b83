/*
 * Opens a WebActivity subclass registered under an ARouter path. start puts the caller's bundle
 * under the "bundle" extra and adds the new-task flag. startUrl wraps a URL, which may be null, in
 * a new bundle and falls back to ResUtils.getContext() when no context is given.
 */
package com.melvatra.web.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorraria.comm.util.ResUtils

@Route(path = "/web/webPageTransparent")
class WebTransparentActivity: WebActivity() {

    companion object {

        @JvmStatic
        fun start(context: Context, bundle: Bundle) {
            val intent = Intent(context, WebTransparentActivity::class.java)
            intent.putExtra("bundle", bundle)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startUrl(ctx: Context?, url: String?) {
            val context = ctx ?: ResUtils.getContext()
            val bundle = Bundle()
            bundle.putString("url", url)
            start(context, bundle)
        }
    }


}
