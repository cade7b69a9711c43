// Stand-in for Firebase Cloud Messaging (Google Maven only): no server sends a push; a message
// started at this service by its intent reaches onMessageReceived.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.extras?.let { onMessageReceived(RemoteMessage(it)) }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    open fun onNewToken(token: String) {}

    open fun onMessageReceived(remoteMessage: RemoteMessage) {}
}

/** One push message: the extras it came with. */
class RemoteMessage(val extras: Bundle) {
    val data: Map<String, String?>
        get() = extras.keySet().associateWith { extras.get(it)?.toString() }
}

/** The notification fields of a push message's extras. */
class NotificationParams(private val extras: Bundle) {
    fun getBoolean(key: String): Boolean = extras.get(key)?.toString() == "1" || extras.get(key)?.toString().toBoolean()

    /** The analytics fields ("google.c.a." keys) to hand on with the message's intent. */
    fun paramsForAnalyticsIntent(): Bundle = Bundle().apply {
        extras.keySet().filter { it.startsWith("google.c.a.") }.forEach { putString(it, extras.get(it)?.toString()) }
    }
}
