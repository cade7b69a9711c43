package com.fendatec.wordoffice.business.intro

import android.content.Intent
import androidx.fragment.app.Fragment
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.fendatec.wordoffice.business.main.MainActivity

/**
 * After the ad, leaves the fragment's screen for the main screen: MainActivity is started first
 * when none is running.
 */
class StartToMainAction(private val fragment: Fragment) : IKShowAdListener {
    override fun onAdsDismiss() {
        val activity = fragment.activity ?: return
        if (MainActivity.instance == null) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
        }
        activity.finish()
    }
}
