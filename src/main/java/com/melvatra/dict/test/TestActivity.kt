/*
 * Test screen whose whole content view is a TestFragment.
 */
package com.melvatra.dict.test

import android.os.Bundle
import com.dorraria.comm.base.BaseActivity
import com.melvatra.main.test.TestFragment

/**
 * 开发测试页（/app/test）：承载 TestFragment
 */
class TestActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment, so it is added only the
        // first time.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, TestFragment()).commit()
        }
    }
}
