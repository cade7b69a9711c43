/*
 * Holds one attachment record that Gson fills from JSON by its snake_case keys, such as proxy_url
 * and content_type.
 */
package com.dortalor.sdk.android.chatapilib.dto.generate

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key missing from the JSON leaves it null.
 */
data class Attachments(

	@SerializedName("id") var id: String? = null,
	@SerializedName("filename") var filename: String? = null,
	@SerializedName("size") var size: Int? = null,
	@SerializedName("url") var url: String? = null,
	@SerializedName("proxy_url") var proxyUrl: String? = null,
	@SerializedName("width") var width: Int? = null,
	@SerializedName("height") var height: Int? = null,
	@SerializedName("content_type") var contentType: String? = null
)
