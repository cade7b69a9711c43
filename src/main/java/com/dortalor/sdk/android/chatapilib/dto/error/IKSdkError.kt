/*
 * Wraps an IKSdkApiError under the JSON key error; it is null when that key is missing.
 */
package com.dortalor.sdk.android.chatapilib.dto.error

import com.google.gson.annotations.SerializedName

data class IKSdkError(
    @SerializedName(value = "error")
    val error: IKSdkApiError?
)
