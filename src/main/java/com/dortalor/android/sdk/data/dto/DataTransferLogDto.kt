/*
 * Holds a nullable log type, a data string and an app id together.
 */
package com.dortalor.android.sdk.data.dto

import androidx.annotation.Keep

@Keep
data class DataTransferLogDto(
    val type: String?,
    val data: String?,
    val appId: String?
)
