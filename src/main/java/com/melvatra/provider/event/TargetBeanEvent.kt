package com.melvatra.provider.event

import com.dorraria.comm.bean.HomeTargetBean

/**
 * 首页目标数据事件
 */
class TargetBeanEvent(val targetBean: HomeTargetBean)
