/*
 * Holds one ad as Gson maps it from the annotated JSON keys. Keys that are absent keep their
 * defaults: null for scalars and empty lists for the tracker URLs. An explicit JSON null, however,
 * is stored as null even in the non-null lists.
 */
package com.dortalor.android.sdk.ads.data.sources.remote.model

import com.google.gson.annotations.SerializedName

data class Data(
        @SerializedName("id") var id: String? = null,
        @SerializedName("network") var network: String? = null,
        @SerializedName("typeads") var typeads: String? = null,
        @SerializedName("content") var content: String? = null,
        @SerializedName("price") var price: Double? = null,
        @SerializedName("format") var format: String? = null,
        @SerializedName("impressiontracker") var impressiontracker: ArrayList<String> = arrayListOf(),
        @SerializedName("clicktracker") var clicktracker: ArrayList<String> = arrayListOf(),
        @SerializedName("lurl") var lurl: String? = null,
        @SerializedName("responseType") var responseType: Int? = null
)
