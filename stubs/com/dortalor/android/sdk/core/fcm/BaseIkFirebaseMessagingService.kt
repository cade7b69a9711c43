// Stand-in for the IK SDK's push-message service base, which no registry serves: a message's
// intent reaches the app's handleIntentSdk, which shows the app's own notification.
package com.dortalor.android.sdk.core.fcm

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

abstract class BaseIkFirebaseMessagingService : FirebaseMessagingService() {
    /** The screen that a notification of this app opens. */
    abstract fun splashActivityClass(): Class<*>

    /** Shows the app's notification for one message. */
    abstract fun handleIntentSdk(intent: Intent)

    override fun handleIntent(intent: Intent) {
        handleIntentSdk(intent)
        intent.extras?.let { onMessageReceived(RemoteMessage(it)) }
    }
}
