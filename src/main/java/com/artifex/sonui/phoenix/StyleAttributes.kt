/*
 * Holds optional drawing style values; each defaults to null, so any subset may be given.
 */
package com.artifex.sonui.phoenix

data class StyleAttributes(
    val strokeColor: Int? = null,
    val fillColor: Int? = null,
    val strokeThickness: Float? = null,
    val opacity: Int? = null,
    val startStyle: String? = null,
    val endStyle: String? = null,
    val lineType: Int? = null
)
