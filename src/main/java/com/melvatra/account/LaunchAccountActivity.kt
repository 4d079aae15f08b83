/*
 * Hosts the account launch screen by inflating the activity_launch_account layout when it is
 * created.
 */
package com.melvatra.account

import android.os.Bundle
import com.dorraria.comm.base.BaseActivity

class LaunchAccountActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch_account)
    }
}
