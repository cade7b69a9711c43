@file:JvmName("IKSdkApiUtils")

package com.dortalor.sdk.android.chatapilib.utils

import androidx.core.content.edit
import com.dortalor.ikmAiSdk.ApiErrorType
import com.dortalor.ikmAiSdk.ApiPreferences
import com.dortalor.sdk.android.chatapilib.dto.error.IKSdkApiError
import com.dortalor.sdk.android.chatapilib.listener.IKSdkApiCallback

/**
 * Turns a numeric failure code into an IKSdkApiError and always reports it through call.onFailure.
 */
internal fun callCall(code: Int, call: IKSdkApiCallback<*>) {
    // An unlisted code keeps its number as text with the message "unknown", so 500 gives ("500",
    // "unknown").
    val error = when(code) {
        4101 ->  ApiErrorType.SDK_INIT_FAIL.error
        4101 -> ApiErrorType.LIMIT_MESSAGE.error
        else -> IKSdkApiError("$code", "unknown")
    }
    call.onFailure(error)
}

/**
 * Pads on the left only. Values already at or past length are returned unchanged, so padStart("7",
 * 3, '0') gives "007".
 */
fun padStart(value: String, length: Int, padChar: Char = ' ') = value.padStart(length, padChar)

// Stores a boolean in the primary preferences, if they are available.
fun ppBp(ak: String, value: Boolean) {
    ApiPreferences.preferences?.edit {
        putBoolean(ak, value)
        apply()
    }
}

// Reads a boolean from the primary preferences, falling back to the default.
fun ppBv(ak: String, defValue: Boolean): Boolean {
    return ApiPreferences.preferences?.getBoolean(ak, defValue) ?: defValue
}

// Stores an int in the primary preferences, if they are available.
fun ppIp(ak: String, value: Int) {
    ApiPreferences.preferences?.edit {
        putInt(ak, value)
        apply()
    }
}

// Reads an int from the primary preferences, falling back to the default.
fun ppIv(ak: String, defValue: Int): Int {
    return ApiPreferences.preferences?.getInt(ak, defValue) ?: defValue
}

// Stores a boolean in the secondary preferences, if they are available.
fun ppvBp(ak: String, value: Boolean) {
    ApiPreferences.secondaryPreferences?.edit {
        putBoolean(ak, value)
        apply()
    }
}

// Reads a boolean from the secondary preferences, falling back to the default.
fun ppvBv(ak: String, defValue: Boolean): Boolean {
    return ApiPreferences.secondaryPreferences?.getBoolean(ak, defValue) ?: defValue
}
