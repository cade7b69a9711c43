// Stand-in for the IK ad/remote-config/billing SDK, which no registry serves: called members only; no ad loads or shows, billing answers unpaid.
package com.dortalor.android.sdk.core

import com.google.gson.Gson
import java.lang.reflect.Type

object SDKDataHolder {
    /** Reads [json] as an object of [type]. */
    fun getObject(json: String, type: Type): Any? = Gson().fromJson(json, type)
}
