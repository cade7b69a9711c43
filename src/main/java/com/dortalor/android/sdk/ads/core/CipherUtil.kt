/*
 * Runs a cipher's final step, returning an empty array on any exception.
 */
package com.dortalor.android.sdk.ads.core

import javax.crypto.Cipher

object CipherUtil {
    @JvmStatic
    fun doFinal(cipher: Cipher, byte: ByteArray?): ByteArray = runCatching { cipher.doFinal(byte) }.getOrElse { ByteArray(0) }
}
