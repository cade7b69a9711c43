// Stand-in for Firebase Analytics (Google Maven only): events and user properties go to the log.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    fun setUserProperty(name: String, value: String?) {
        Log.d("FirebaseAnalytics", "$name=$value")
    }

    fun logEvent(name: String?, params: Bundle?) {
        Log.d("FirebaseAnalytics", "$name")
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
