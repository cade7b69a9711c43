/*
 * Wraps a remote config value as text plus its source code and converts it on demand to a double,
 * long or boolean. It is serialized with Gson, and @Keep stops code shrinking from renaming its
 * fields.
 */
package com.dortalor.android.firebase_sdk

import androidx.annotation.Keep
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

@Keep
data class IKRmConfigValue(
    var value : String? = "",
    var source : Int = 0
) {
    constructor(configValue: FirebaseRemoteConfigValue?) : this(configValue?.asString(), configValue?.source ?: 0)

    /**
     * Any value is stored through toString, so a null becomes the text "null".
     */
    constructor(value: Any? = "", source: Int = 0) : this(value.toString(), source)

    fun getString() : String? {
        return try {
            value
        }catch (e:Exception){
            null
        }
    }

    fun getDouble() : Double? {
        return try {
            // Unparseable or null text gives 0.0, so "1.5" gives 1.5 and "abc" gives 0.0.
            value?.toDoubleOrNull() ?: 0.0
        }catch (e:Exception){
            null
        }
    }

    fun getLong() : Long? {
        return try {
            value?.toLongOrNull() ?: 0
        }catch (e:Exception){
            null
        }
    }

    fun getBoolean() : Boolean? {
        return try {
            // Only "true", in any case, gives true; other text gives false, and null stays null.
            value?.toBoolean()
        }catch (e:Exception){
            null
        }
    }
}
