/*
 * Lists five ad layout variants as plain constants with no attached values.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto

enum class AdsLayoutType {
    NORMAL_LAYOUT, ROUND_ALL_LAYOUT, GRID_LAYOUT, EXIT_LAYOUT, CUSTOM_BOTTOM
}
