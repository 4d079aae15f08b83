/*
 * Reads and writes strings, booleans and ints in one private SharedPreferences file per namespace,
 * opened through ContextHolder on every call. get, put and save are aliases of the string methods.
 */
package com.dorraria.comm.util

import android.content.Context
import android.content.SharedPreferences

/**
 * Namespaced persistent key-value store ("user", "study", "setting", "operation"; keys in CacheKeys),
 * one SharedPreferences file per namespace.
 */
object KeyValueStore {
    private fun prefs(ns: String): SharedPreferences =
        ContextHolder.get().getSharedPreferences("kv_$ns", Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(ns: String, key: String, default: String?): String? = prefs(ns).getString(key, default)

    @JvmStatic
    fun get(ns: String, key: String, default: String?): String? = getString(ns, key, default)

    @JvmStatic
    fun getBoolean(ns: String, key: String, default: Boolean): Boolean = prefs(ns).getBoolean(key, default)

    @JvmStatic
    fun putString(ns: String, key: String, value: String?) = prefs(ns).edit().putString(key, value).apply()

    @JvmStatic
    fun put(ns: String, key: String, value: String?) = putString(ns, key, value)

    @JvmStatic
    fun save(ns: String, key: String, value: String?) = putString(ns, key, value)

    @JvmStatic
    fun putBoolean(ns: String, key: String, value: Boolean) = prefs(ns).edit().putBoolean(key, value).apply()

    @JvmStatic
    fun putInt(ns: String, key: String, value: Int) = prefs(ns).edit().putInt(key, value).apply()

    @JvmStatic
    fun clear(ns: String) = prefs(ns).edit().clear().apply()
}
