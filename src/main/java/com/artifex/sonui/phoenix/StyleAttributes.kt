package com.artifex.sonui.phoenix

/**
 * Every field is nullable, so any attribute may be absent.
 */
data class StyleAttributes(
    val strokeColor: Int?,
    val fillColor: Int?,
    val strokeThickness: Float?,
    val opacity: Int?,
    val startStyle: String?,
    val endStyle: String?,
    val lineType: Int?
)
