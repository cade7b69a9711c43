package com.fendatec.wordoffice.logging

import android.util.Log

/**
 * Writes one error line to the log, under the given tag.
 */
fun logError(message: Any?, tag: String = "WordOffice") {
    Log.e(tag, message.toString())
}
