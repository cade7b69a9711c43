package com.dortalor.android.firebase_sdk

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs analytics events through Firebase, creating the FirebaseAnalytics instance on the first
 * call that gets a non-null context and reusing it after that; calls made while it is still null
 * are dropped.
 */
class IKFirebaseAnalytics {

    private var analyticsHolder: FirebaseAnalytics? = null

    fun logEvent(context: Context?, params: Bundle, eventName: String) {
        if (analyticsHolder == null) {
            analyticsHolder = context?.applicationContext?.let { FirebaseAnalytics.getInstance(it) }
        }
        analyticsHolder?.logEvent(eventName, params)
    }

}
