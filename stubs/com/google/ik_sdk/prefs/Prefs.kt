// Stand-in for the IK ad/remote-config SDK, which no registry serves: called members only; no ad loads or shows.
package com.google.ik_sdk.prefs

object PreferenceKeys {
    const val lastActivityKey = "last_activity"
    const val lastRemoteKey = "last_remote"
}

/** The SDK's own settings, kept in memory for the process. */
object PreferenceReader {
    private val values = HashMap<String, String>()
    fun putString(key: String, value: String) {
        values[key] = value
    }

    fun getString(key: String): String = values[key] ?: ""
}
