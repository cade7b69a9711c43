/*
 * Holds an ad error's message text and numeric code, both mutable.
 */
package com.dortalor.android.sdk.ads.model

data class DortaLorAdError(
    var message: String,
    var code: Int
)
