/*
 * ARouter service for requesting the study target; init is an empty default, so implementations
 * can skip it.
 */
package com.melvatra.provider.service

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 学习目标服务（/main/target）：结果以 TargetBeanEvent 发出
 */
interface TargetProvider : IProvider {
    fun requestTarget()

    override fun init(context: Context?) {
    }
}
