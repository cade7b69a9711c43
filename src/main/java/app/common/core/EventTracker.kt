package app.common.core

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object EventTracker {
    /** Logs a screen action with its parameters; a failing analytics call is only printed. */
    fun logAction(context: Context, vararg params: Pair<String, String>) {
        try {
            FirebaseAnalytics.getInstance(context).logEvent("screen_action", Bundle().apply {
                params.forEach { (key, value) -> putString(key, value) }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
