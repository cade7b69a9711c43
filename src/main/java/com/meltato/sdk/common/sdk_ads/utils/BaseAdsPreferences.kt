/*
 * Keeps one process-wide SharedPreferences reference in a lazily created, synchronized singleton,
 * with typed read and write helpers on top. The reference must be assigned from outside, and until
 * then writes are dropped and reads fall back.
 */
package com.meltato.sdk.common.sdk_ads.utils

import android.content.SharedPreferences

class BaseAdsPreferences {
    @JvmField
    var sharedPreferences: SharedPreferences? = null

    companion object {
        private lateinit var instance: BaseAdsPreferences

        @Synchronized
        fun getInstance(): BaseAdsPreferences {
            if (!::instance.isInitialized) {
                instance = BaseAdsPreferences()
            }
            return instance
        }
    }

    // Always reads the preferences held by the shared singleton
    fun getSharedPreferences(): SharedPreferences? {
        // Reading the lateinit instance throws if getInstance has never run.
        return instance.sharedPreferences
    }

    fun putString(key: String?, value: String) {
        val editor = getSharedPreferences()?.edit()
        editor?.putString(key, value)
        editor?.apply()
    }

    fun putBoolean(key: String?, value: Boolean) {
        val editor = getSharedPreferences()?.edit()
        editor?.putBoolean(key, value)
        editor?.apply()
    }

    fun getString(key: String?, defaultValue: String?): String {
        // Returns "" whenever no preferences are set, so a default of "x" still yields "".
        return getSharedPreferences()?.getString(key, defaultValue) ?: ""
    }

    fun getBoolean(key: String?, defaultValue: Boolean): Boolean {
        return getSharedPreferences()?.getBoolean(key, defaultValue) ?: defaultValue
    }
}
