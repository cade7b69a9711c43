/*
 * Copies the text to the system clipboard as a plain-text clip labelled "text", replacing the
 * current clip.
 */
package com.fendatec.wordoffice.extension

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * Puts the text on the clipboard.
 */
fun Context.copyToClipboard(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
}
