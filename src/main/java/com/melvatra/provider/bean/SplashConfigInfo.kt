package com.melvatra.provider.bean

import kotlinx.serialization.Serializable

/**
 * 启动页配置（common/spreadControlConfig）：启动图、点击地址和展示秒数
 */
@Serializable
data class SplashConfigInfo(
    var image: String = "",
    var url: String = "",
    var duration: Int = 0
)
