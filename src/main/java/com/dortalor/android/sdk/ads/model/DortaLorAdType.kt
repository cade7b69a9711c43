/*
 * Ad kinds, each carrying the lowercase string assigned as an impl's adType.
 */
package com.dortalor.android.sdk.ads.model

enum class DortaLorAdType(var value: String) {
    BANNER("banner"),
    INTERSTITIAL("interstitial"),
    REWARDED("rewarded"),
    OPEN("open")
}
