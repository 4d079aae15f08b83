package com.melvatra.provider.bean

import kotlinx.serialization.Serializable

/**
 * 启动页配置（common/spreadControlConfig）：启动图和展示秒数
 */
@Serializable
data class SplashConfigInfo(
    var image: String = "",
    var duration: Int = 0
)
