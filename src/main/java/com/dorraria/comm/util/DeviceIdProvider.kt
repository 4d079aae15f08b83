/*
 * Gives a per-install id, made once and stored, and the analytics UMID, fetched from UMConfigure
 * and stored only once it is non-empty.
 */
package com.dorraria.comm.util

import com.umeng.commonsdk.UMConfigure
import java.util.UUID

/** This install's device id (kept as setting/setdvid) and the analytics UMID (kept as operation/operumski once known). */
object DeviceIdProvider {
    @JvmStatic
    fun getDeviceId(): String {
        var id = KeyValueStore.getString("setting", "setdvid", null)
        if (id.isNullOrEmpty()) {
            // A random UUID without hyphens, which is 32 hex characters, kept until the setting
            // store is cleared.
            id = UUID.randomUUID().toString().replace("-", "")
            KeyValueStore.putString("setting", "setdvid", id)
        }
        return id
    }

    @JvmStatic
    fun getUmId(): String {
        var umid = KeyValueStore.getString("operation", "operumski", null)
        if (umid.isNullOrEmpty()) {
            umid = runCatching { UMConfigure.getUMIDString(ContextHolder.get()) }.getOrNull().orEmpty()
            // An empty or failed lookup is not stored, so the next call asks again.
            if (umid.isNotEmpty()) KeyValueStore.putString("operation", "operumski", umid)
        }
        return umid
    }

    @JvmStatic
    fun getUmid(): String = getUmId()
}
