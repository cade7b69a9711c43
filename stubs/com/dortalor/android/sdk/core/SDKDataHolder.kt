// Stand-in for the IK ad/remote-config/billing SDK, which no registry serves: called members only; no ad loads or shows, billing answers unpaid.
package com.dortalor.android.sdk.core

import com.google.gson.Gson
import java.lang.reflect.Type

object SDKDataHolder {
    /** Reads [json] as an object of [type]. */
    fun getObject(json: String, type: Type): Any? = Gson().fromJson(json, type)

    /** The extras of the SDK's notification screens. */
    object FFun {
        fun keyAction(): String = "action"
        fun keyLock(): String = "lock"

        /** An extra's "true" or "false"; anything else, or none, is [default]. */
        fun checkFlag(value: String?, default: Boolean): Boolean = value?.toBooleanStrictOrNull() ?: default
    }
}
