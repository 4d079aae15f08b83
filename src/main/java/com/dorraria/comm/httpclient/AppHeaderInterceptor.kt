/*
 * Rewrites each outgoing OkHttp request so its URL carries a common set of query parameters, then
 * passes the rebuilt request down the chain. The fixed values appId, version and targetVersion go
 * on first. Device and user values follow from an insertion-ordered map, so the parameter order is
 * always the same. The token is added only when it is not blank.
 */
package com.dorraria.comm.httpclient

import com.dorraria.comm.bean.TargetInfo
import com.dorraria.comm.util.ChannelUtils
import com.dorraria.comm.util.DeviceIdProvider
import com.dorraria.comm.util.DeviceUtil
import com.dorraria.comm.util.ResUtils
import com.dorraria.comm.util.UserManager
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * AppHeaderInterceptor
 *
 * 通用参数（以query参数追加到请求url上）：
 * 1、appId：产品＂25＂，基础获取上app的id为25
 * 2、version：用户版本号
 * 3、targetVersion：目标投放的版本号，默认不要改动
 * 4、os：用户安卓os版本
 * 5、model：用户设备信息
 * 6、deviceId：用户设备id
 * 7、token：用户登录凭证
 * 8、channel：用户渠道信息
 * 9、umid：用户umid
 *
 */
internal class AppHeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // 自定义动态请求参数，存放通用参数
        val newBuilder = request.url.newBuilder()
        // addQueryParameter appends rather than replaces, so a URL that already has appId ends up
        // with both values.
        newBuilder.addQueryParameter("appId", "25")
        newBuilder.addQueryParameter(
            "version",
            DeviceUtil.getVersionCode(ResUtils.getContext()).toString()
        )
        newBuilder.addQueryParameter(
            "targetVersion",
            TargetInfo.getTargetVersion().toString()
        )

        //固定请求参数信息
        val headerParamMap = LinkedHashMap<String, String>()
        // Although the map is named for headers, its entries are only written as query parameters
        // in the loop below.
        var os = DeviceUtil.getOsVersion()
        headerParamMap["os"] = os
        var model = DeviceUtil.getDeviceModel()
        headerParamMap["model"] = model
        var deviceId = DeviceIdProvider.getDeviceId()
        headerParamMap["deviceId"] = deviceId
        var channel = ChannelUtils.getChannel()
        headerParamMap["channel"] = channel
        var umid = DeviceIdProvider.getUmId()
        headerParamMap["umid"] = umid
        // 获取用户登录凭证
        var token = UserManager.getInstance().getUserInfo().token
        // A blank token leaves the token parameter out entirely instead of sending an empty value.
        if (!token.isBlank()) {
            headerParamMap["token"] = token
        }

        for ((key, value) in headerParamMap) {
            newBuilder.addQueryParameter(key, value)
        }

        return chain.proceed(
            request.newBuilder()
                .url(newBuilder.build())
                .build()
        )
    }
}
