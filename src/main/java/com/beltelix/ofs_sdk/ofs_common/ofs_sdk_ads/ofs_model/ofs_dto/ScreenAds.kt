package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto

/**
 * Enum class to represent the possible screens where ads can be shown
 * @param value The string value representing each screen
 */
enum class ScreenAds(val value: String) {
    /** Start screen */
    START("start"),

    /** Start screen with custom layout */
    START_CUSTOM("start_custom"),

    /** In-app screen */
    IN_APP("in_app"),

    /** In-app screen with custom layout */
    IN_APP_CUSTOM("in_app_custom"),

    /** Back-to-app screen */
    BACK_APP("back_app"),
}
