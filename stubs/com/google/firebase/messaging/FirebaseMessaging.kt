// Stand-in for Firebase Cloud Messaging (Google Maven only): no server, so a topic subscription fails at once.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task

class FirebaseMessaging private constructor() {
    fun subscribeToTopic(topic: String): Task<Void> = Task(false)

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
