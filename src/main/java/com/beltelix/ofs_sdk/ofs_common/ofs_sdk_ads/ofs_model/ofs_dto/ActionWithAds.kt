/*
 * Names three ad actions, each tied to an underscore-prefixed string value.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto

enum class ActionWithAds(val value: String) {
    SHOW_ADS("_show_ads"),
    LOAD_ADS("_load_ads"),
    LOAD_AND_SHOW_ADS("_load_and_show_ads"),
}
