/*
 * Holds one shared SharedPreferences handle behind a lazily created singleton and offers typed
 * reads and background writes through it. Callers get the singleton and assign sharedPreferences
 * before use; until then reads return fallbacks and writes do nothing.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils

import android.content.SharedPreferences

class OfficeBaseAdsPreferences {

    @JvmField
    var sharedPreferences: SharedPreferences? = null

    companion object {
        private lateinit var instance: OfficeBaseAdsPreferences

        @Synchronized
        fun getInstance(): OfficeBaseAdsPreferences {
            // The check runs under @Synchronized, so concurrent first calls still create only one
            // instance.
            if (!::instance.isInitialized) {
                instance = OfficeBaseAdsPreferences()
            }
            return instance
        }
    }

    // Throws if getInstance() has not been called yet
    fun getSharedPreferences(): SharedPreferences? {
        // Reads the singleton's field rather than this object's, so a separately constructed
        // instance still uses the singleton's preferences.
        return instance.sharedPreferences
    }

    fun getString(key: String?, default: String?): String {
        // Yields an empty string, not the default, when no preferences are set or when both the
        // stored value and the default are null.
        return getSharedPreferences()?.getString(key, default) ?: ""
    }

    fun getBoolean(key: String?, default: Boolean): Boolean {
        return getSharedPreferences()?.getBoolean(key, default) ?: default
    }

    fun putBoolean(key: String?, value: Boolean) {
        // The editor's apply() writes in the background, and the whole edit is skipped when no
        // preferences are set.
        getSharedPreferences()?.edit()?.apply {
            putBoolean(key, value)
        }?.apply()
    }

    fun putString(key: String?, value: String) {
        getSharedPreferences()?.edit()?.apply {
            putString(key, value)
        }?.apply()
    }

    fun getLong(key: String?, default: Long): Long {
        return getSharedPreferences()?.getLong(key, default) ?: default
    }

    fun putLong(key: String?, value: Long) {
        getSharedPreferences()?.edit()?.apply {
            putLong(key, value)
        }?.apply()
    }
}
