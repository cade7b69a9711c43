/*
 * Wraps a no-argument callback so it can be held as a value.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto

data class OfficeCommonAdsAction(
    var action: () -> Unit,
)
