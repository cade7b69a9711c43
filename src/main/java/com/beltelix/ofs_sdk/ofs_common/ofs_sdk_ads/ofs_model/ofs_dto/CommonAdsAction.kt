/*
 * Wraps a callback that takes an ignoreBreach flag; the var lets the callback be replaced.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto

data class CommonAdsAction(var action: (ignoreBreach: Boolean) -> Unit)
