package com.melvatra.provider.bean

import kotlinx.serialization.Serializable

/**
 * 启动页配置（common/spreadControlConfig）：guideList 为首次启动的引导图
 */
@Serializable
data class SplashConfigInfo(
    var guideList: List<String> = emptyList()
)
