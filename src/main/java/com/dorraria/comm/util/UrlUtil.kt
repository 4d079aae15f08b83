/*
 * Builds and reads URL query strings by plain text search. Each appender opens the query with "?"
 * or joins it with "&", and getQueryValue finds a key's value. Token and device values are read
 * from UserManager, DeviceUtil and DeviceIdProvider on every call.
 */
package com.dorraria.comm.util

object UrlUtil {

    /**
     * 在url后追加key和value键值对
     * @param url String?：原url
     * @param kv String：key和value键值对
     * @return String?：修改后的url
     */
    fun appendRawQuery(url: String?, kv: String): String? {
        if (url.isNullOrBlank()) return url

        val sb = StringBuilder(url)
        // Only a "?" after the first character counts as an existing query.
        if (url.indexOf("?") > 0) {
            sb.append("&$kv")
        } else {
            sb.append("?$kv")
        }
        return sb.toString()
    }

    fun appendBdfToken(url: String?): String? {
        if (url.isNullOrBlank()) return url

        val sb = StringBuilder(url)
        // Nothing is added when "bdfToken" appears anywhere in the URL, so the token is appended
        // at most once.
        if (!url.contains("bdfToken")) {
            if (url.indexOf("?") > 0) {
                sb.append("&bdfToken=${UserManager.getInstance().getToken()}")
            } else {
                sb.append("?bdfToken=${UserManager.getInstance().getToken()}")
            }
        }
        return sb.toString()
    }

    fun appendCommonParams(url: String): String {
        val sb = StringBuilder(url)
        if (url.indexOf("?") > 0) {
            sb.append("&appId=25")
        } else {
            sb.append("?appId=25")
        }
        // The remaining parameters always start with "&", because the first append has already
        // opened the query.
        val result =
            sb
                .append("&version=${DeviceUtil.getVersionCode(ResUtils.getContext())}")
                .append("&os=${DeviceUtil.getOsVersion()}")
                .append("&model=${DeviceUtil.getDeviceModel()}")
                .append("&deviceId=${DeviceIdProvider.getDeviceId()}")
                .append("&token=${UserManager.getInstance().getToken()}")
                .toString()
        // 结果中含token，只记录原url
        Logger.info("getHeadParamUrl() called with: url = $url")
        return result
    }

    fun getQueryValue(url: String?, key: String?, ): String? {
        var queryValue: String? = null
        if (url == null || key == null) {
            return null
        }
        try {
            if(url.contains(key)) {
                // The key must stand as a whole parameter name, after '?' or '&'.
                val index = Regex("[?&]" + Regex.escape(key) + "=").find(url)?.range?.first?.plus(1) ?: -1
                // The index points at the key's first letter, just past "?" or "&". For
                // "a?pid=1&x=2" with key "pid", the index is 2, the value starts 4 characters
                // later and runs to the next "&", giving "1".
                if (index == -1) {
                    return null
                }
                var end = url.indexOf("&", index)
                if (end == -1) {
                    end = url.length
                }
                queryValue = url.substring(index + key.length + 1, end)
            }
        } catch (e: Exception) {
            Logger.error("getQuery() called with: e = $e")
        }
        return queryValue
    }

    fun appendQueryParam(url: String?, key: String, value: String): String? {
        if (url.isNullOrBlank()) return url

        val sb = StringBuilder(url)
        if (url.indexOf("?") > 0) {
            sb.append("&$key=$value")
        } else {
            sb.append("?$key=$value")
        }
        return sb.toString()
    }

    fun isDownloadable(url: String?): Boolean {
        if (url.isNullOrBlank()) return false
        // A URL counts as downloadable only if it starts with "http" and contains one of these
        // extensions anywhere. For example, ".docx" matches through ".doc".
        if (url.startsWith("http")
            && (url.contains(".apk") ||
                    url.contains(".pdf") ||
                    url.contains(".doc") ||
                    url.contains(".xls") ||
                    url.contains(".ppt"))
        ) {
            return true
        }
        return false
    }

    /**
     * Calls getQueryValue on a sample URL for one missing key and two present keys, ignoring the
     * results.
     */
    fun testGetQuery() {
        val url = "https://lanhuapp.com/web/#/item/project/stage?pid=123456&image=body"

        val key = "zzz"
        getQueryValue(url, key)

        val key1 = "pid"
        getQueryValue(url, key1)

        val key2 = "image"
        getQueryValue(url, key2)
    }
}
