package com.fendatec.wordoffice.tracking

import androidx.core.os.bundleOf
import com.dortalor.sdk.ik_sdk.d0.a

/** Logs a step of a notification: its action, which notification, and an optional detail. */
fun trackingNotifyEvent(actionName: String, notifyName: String, extra: String?) {
    a.a("notify", bundleOf("action_name" to actionName, "notify_name" to notifyName, "extra" to (extra ?: "")))
}
