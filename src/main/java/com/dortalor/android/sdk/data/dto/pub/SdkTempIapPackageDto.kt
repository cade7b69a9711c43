/*
 * Groups a product id, a product type and a Long time value.
 */
package com.dortalor.android.sdk.data.dto.pub

data class SdkTempIapPackageDto(
    val productId: String,
    val productType: String,
    val time: Long
)
