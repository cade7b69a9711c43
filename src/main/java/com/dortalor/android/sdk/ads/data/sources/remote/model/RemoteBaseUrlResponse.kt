/*
 * Holds a server reply made of a message and a single string value in data.
 */
package com.dortalor.android.sdk.ads.data.sources.remote.model

import com.google.gson.annotations.SerializedName

data class RemoteBaseUrlResponse(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("data")
    var data: String? = null
)
