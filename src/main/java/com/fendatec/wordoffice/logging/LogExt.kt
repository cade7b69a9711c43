package com.fendatec.wordoffice.logging

import android.util.Log

/**
 * Writes one error line to the log, under the given tag.
 */
fun logError(message: Any?, tag: String = "WordOffice") {
    Log.e(tag, message.toString())
}

/** Writes one debug line to the log, under the given tag. */
fun logDebug(message: Any?, tag: String = "WordOffice") {
    Log.d(tag, message.toString())
}

/** The class's simple name, the tag the screens put before their log lines. */
val Any.TAG: String get() = javaClass.simpleName
