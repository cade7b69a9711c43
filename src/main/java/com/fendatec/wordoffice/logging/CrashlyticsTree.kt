/*
 * Sends Timber log calls of warning level and above to Firebase Crashlytics. Each such call first
 * stores its priority, tag and message as custom keys. A warning then becomes a breadcrumb log
 * line, and an error becomes a non-fatal exception report that uses the supplied throwable or one
 * wrapping the message.
 */
package com.fendatec.wordoffice.logging

import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics

import timber.log.Timber

@Suppress("unused")
class CrashlyticsTree : Timber.Tree() {

    companion object {
        private const val CRASHLYTICS_KEY_PRIORITY = "priority"
        private const val CRASHLYTICS_KEY_TAG = "tag"
        private const val CRASHLYTICS_KEY_MESSAGE = "message"
    }

    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?,
    ) {
        // Verbose, debug and info calls return before touching Crashlytics; any other priority,
        // such as ASSERT, still sets the keys.
        if (priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO) {
            return
        }
        FirebaseCrashlytics
            .getInstance()
            .apply {
                setCustomKey(CRASHLYTICS_KEY_PRIORITY, priority)
                tag?.let { setCustomKey(CRASHLYTICS_KEY_TAG, it) }
                setCustomKey(CRASHLYTICS_KEY_MESSAGE, message)

                when (priority) {
                    Log.WARN -> log("W/$tag: $message")
                    Log.ERROR ->
                        t
                            ?.let { recordException(it) }
                            ?: run {
                                // A null tag is written out as "null" here, e.g. "E/null: upload
                                // failed".
                                val exceptionMessage = "E/$tag: $message"
                                recordException(TimberLogException(exceptionMessage))
                            }

                    else -> return
                }
            }
    }

    private class TimberLogException(
        message: String,
    ) : Exception(message)
}
