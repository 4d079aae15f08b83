/*
 * Shows the database launch layout and runs one fixed word lookup through WordUtil on a pooled
 * background thread. Any exception from that lookup is logged and printed, then swallowed, so it
 * never reaches the activity.
 */
package com.melvatra.database

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.melvatra.database.util.WordUtil
import com.dorraria.comm.base.BaseActivity
import com.dorraria.comm.util.Logger
import com.dorraria.comm.util.ThreadUtils

@Route(path = "/database/main")
class LaunchDatabaseActivity : BaseActivity() {
    private fun preloadWords() {
        try {
            WordUtil.getInstance().queryWord("容易")
        } catch (e1: Exception) {
            Logger.debug("onCreate() called e: " + e1)
            e1.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Resources2.Layout2.activity_launch_database)
        // Handing the lookup to the thread pool lets onCreate return without waiting on database
        // work.
        ThreadUtils.pool.execute { preloadWords() }
    }
}
