package com.fendatec.wordoffice.extension

import java.util.Locale

/** The text with its first letter in upper case; empty for none. */
fun capitalize(text: String?): String {
    if (text.isNullOrEmpty()) return ""
    return text.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
}

/** Writes the text to the error log. */
fun String.logError() {
    android.util.Log.e("WordOffice", this)
}

/** True when the text has at least one character. */
fun String?.isNotNullOrEmpty(): Boolean = !this.isNullOrEmpty()
