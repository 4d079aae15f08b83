/*
 * Shows a full-screen web ad that arrives in the launching intent, and closes the screen when the
 * ad is tapped. onCreate inflates the layout and passes the parcelled HomeAdBean to showAd. showAd
 * loads the bean's url into a SchemeWebFragment inside the content container, while onClick
 * records a close event and finishes.
 */
package com.melvatra.main.dialog

import android.os.Bundle
import android.view.View
import com.melvatra.main.AppResources
import com.melvatra.main.bean.HomeAdBean
import com.melvatra.web.base.SchemeWebFragment
import com.dorraria.comm.base.BaseActivity
import com.dorraria.comm.config.Analytics
import com.dorraria.comm.util.ClickUtils
import app.binding.FrameImageBinding

class HomeAdActivity : BaseActivity(), View.OnClickListener {

    override fun getEventName() = "page_ad_enter"

    private lateinit var fragment: SchemeWebFragment
    private lateinit var viewBinding: FrameImageBinding

    private fun showAd(homeAdBean: HomeAdBean?) {
        // Listeners are attached before the url check, so they are set even on the path that
        // finishes at once.
        viewBinding.image.setOnClickListener(this)
        viewBinding.container.setOnClickListener(this)
        val url = homeAdBean?.url
        // A missing bean or a null or empty url leaves nothing to show, so the activity closes
        // before any fragment is created and the lateinit fragment stays unset.
        if (url.isNullOrEmpty()) {
            finish()
            return
        }

        // The ad page is shown without status bar and title bar
        val b = Bundle()
        b.putString("url", url)
        b.putString("statusBarVisible", "0")
        b.putString("titleBarVisible", "0")
        fragment = SchemeWebFragment()
        fragment.arguments = b
        // commitAllowingStateLoss lets the replace go through even after the activity state has
        // been saved; the change is then not kept on restore.
        supportFragmentManager.beginTransaction().replace(viewBinding.content.id, fragment).commitAllowingStateLoss()
    }

    override fun onClick(v: View?) {
        // Ignore repeated clicks in quick succession
        if (ClickUtils.isDoubleClick()) return
        when (v?.id) {
            // A tap on either the image or the container counts as closing the ad.
            viewBinding.image.id, viewBinding.container.id -> {
                Analytics.addEvent("page_ad_close_click")
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = FrameImageBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        showAd(intent?.getParcelableExtra<HomeAdBean>("pobj"))
    }
}
