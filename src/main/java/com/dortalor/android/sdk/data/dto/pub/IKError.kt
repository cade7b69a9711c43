/*
 * Pairs an integer error code with a text message.
 */
package com.dortalor.android.sdk.data.dto.pub

import androidx.annotation.Keep

@Keep
data class IKError(
    val code: Int,
    val message: String,
) {
    /**
     * Both exception constructors set code 0 and use an empty message when the exception or its
     * message is null.
     */
    constructor(exception: Exception?) : this(0, exception?.message ?: "")
    constructor(exception: Throwable?) : this(0, exception?.message ?: "")
}
