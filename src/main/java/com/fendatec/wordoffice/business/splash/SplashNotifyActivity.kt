/*
 * Handles a launch from a notification. openDocument reads the notify type and sub type extras,
 * passes a "click" bundle and a "start_flow_notify" bundle to a.a, then opens the intent's data
 * Uri through openFileWithDBRecord, or calls goToMain when there is no Uri.
 */
package com.fendatec.wordoffice.business.splash

import android.annotation.SuppressLint
import android.os.Bundle
import com.dortalor.sdk.ik_sdk.d0.a

@SuppressLint("CustomSplashScreen")
class SplashNotifyActivity : SplashFromExternalActivity() {

    override val from: String = "notify"

    override fun openDocument(flag: Boolean) {
        val notifyType = intent.getStringExtra("key_notify_type")
        val notifySubType = intent.getStringExtra("key_notify_sub_type")
        trackingOpenDocumentFrom()
        val bundle: Bundle = Bundle().apply {
            putString("action_name", "click")
            putString("noti_type", notifyType)
        }
        // The "function" key is added only when a sub type extra is present, so without one the
        // bundle carries just the action name and notify type.
        notifySubType?.let { bundle.putString("function", notifySubType) }
        a.a("notify", bundle)
        val data = intent.data
        // A Uri whose path is null is not opened and leads to goToMain instead.
        if (data != null && data.path != null) {
            openFileWithDBRecord(data, from)
        } else {
            goToMain()
        }
    }

    override fun trackingOpenDocumentFrom() {
        val bundle = Bundle().apply {
            putString("action_type", "action")
            putString("screen_name", trackingActivity)
        }
        bundle.putString("action_name", "start_flow_notify")
        // Internet status is read when this runs and stored as "yes" or "no".
        bundle.putString("internet_status", if (isInternet()) "yes" else "no")
        a.a("screen_active", bundle)
    }

}
