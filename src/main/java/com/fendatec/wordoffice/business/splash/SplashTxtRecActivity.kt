/*
 * Inherits the splash flow of SplashEditActivity, including its timeout and the single-run open
 * guard. It replaces the file opening: a URI with a path goes to the camera screen with the
 * "text_recognize" action, and a missing URI or path goes to the main screen.
 */
package com.fendatec.wordoffice.business.splash

import android.annotation.SuppressLint
import android.content.Intent

import com.fendatec.wordoffice.business.camera.CameraActivity

import com.fendatec.wordoffice.tracking.CustomTracking

@SuppressLint("CustomSplashScreen")
class SplashTxtRecActivity: SplashEditActivity() {
    override fun checkOpenFile() {
        val uri = intent?.data
        if (uri != null && uri.path != null) {
            val start = Intent(this, CameraActivity::class.java)
            start.putExtra("action_key", "text_recognize")
            start.data = uri
            startActivity(start)
        } else {
            goToMain()
        }
        finishDelay()
    }

    override fun from(): String = "external_text_recognize"

    /**
     * Every launch through this class is reported as the scanner flow, whatever the URI contains.
     */
    override fun trackingScreenActiveFrom() {
        CustomTracking.trackingScreenActive(this, "SplashEditActivity", "start_flow_scanner")
    }
}
