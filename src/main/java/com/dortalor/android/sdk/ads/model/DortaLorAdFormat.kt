package com.dortalor.android.sdk.ads.model

/**
 * Each value string is matched against the ad data's format. VIDEO selects the video fragment in
 * DortaLorAdActivity.
 */
enum class DortaLorAdFormat(var value: String) {
    DISPLAY("DISPLAY"),
    VIDEO("VIDEO")
}
