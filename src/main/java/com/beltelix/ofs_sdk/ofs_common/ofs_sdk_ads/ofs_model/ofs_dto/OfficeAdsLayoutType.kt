/*
 * Three layout choices for ads, with no data attached.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto

enum class OfficeAdsLayoutType {
    NORMAL_LAYOUT,
    ROUND_ALL_LAYOUT,
    EXIT_LAYOUT,
}
