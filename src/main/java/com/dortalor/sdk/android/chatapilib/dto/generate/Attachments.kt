package com.dortalor.sdk.android.chatapilib.dto.generate

import com.dortalor.ikmAiSdk.sm5

/**
 * Every field is nullable and defaults to null, so an instance can be built with no arguments and
 * readers must null-check.
 */
data class Attachments(

	@sm5("id") var id: String? = null,
	@sm5("filename") var filename: String? = null,
	@sm5("size") var size: Int? = null,
	@sm5("url") var url: String? = null,
	@sm5("proxy_url") var proxyUrl: String? = null,
	@sm5("width") var width: Int? = null,
	@sm5("height") var height: Int? = null,
	@sm5("content_type") var contentType: String? = null
)
