/*
 * Activity whose only added behaviour is showing the activity_launch_main layout once created,
 * after the base setup.
 */
package com.melvatra.main

import android.os.Bundle
import com.dorraria.comm.base.BaseActivity

class LaunchMainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch_main)
    }
}
