/*
 * Wraps a single non-null token string in an immutable data class.
 */
package com.dortalor.sdk.android.chatapilib.dto.completion

data class TokenDto(val token: String)
