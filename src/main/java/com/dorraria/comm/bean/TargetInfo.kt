/*
 * Stores the study target as JSON under study/sdytagt and reads its version back. version maps to
 * the JSON key targetVersion.
 */
package com.dorraria.comm.bean

import com.dorraria.comm.extension.jsonParseObj
import com.dorraria.comm.util.KeyValueStore
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

/** The user's current study target, cached as study/sdytagt. */
@Serializable
data class TargetInfo(
    val targetId: Int = 0,
    val targetName: String = "",
    @SerialName("targetVersion") val version: Int = 0,
) {
    companion object {
        @JvmStatic
        fun getTargetVersion(): Int {
            val json = KeyValueStore.getString("study", "sdytagt", null)
            // No stored JSON, or an empty value, gives version 0 without decoding.
            return if (json.isNullOrEmpty()) 0 else jsonParseObj.decodeFromString<TargetInfo>(json).version
        }

        /**
         * A null info passes null to save instead of JSON text.
         */
        @JvmStatic
        fun update(info: TargetInfo?) =
            KeyValueStore.save("study", "sdytagt", info?.let { jsonParseObj.encodeToString(it) })
    }
}
