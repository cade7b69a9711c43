/*
 * Maps the JSON key adunit to a single nullable string.
 */
package com.dortalor.android.sdk.ads.data.sources.remote.model

import com.google.gson.annotations.SerializedName

data class RemoteDortaLorAd(
        @SerializedName("adunit")
        var adunit: String? = null
)
