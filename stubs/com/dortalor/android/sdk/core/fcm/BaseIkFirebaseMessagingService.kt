// Stand-in for the IK SDK's messaging base, which no registry serves: a FirebaseMessagingService
// that hands each incoming message intent to handleIntentSdk, for the app to show.
package com.dortalor.android.sdk.core.fcm

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService

abstract class BaseIkFirebaseMessagingService : FirebaseMessagingService() {
    /** The screen that a tapped notification opens. */
    abstract fun splashActivityClass(): Class<*>

    open fun handleIntentSdk(intent: Intent) {}

    override fun handleIntent(intent: Intent) {
        handleIntentSdk(intent)
    }
}
