/*
 * Passes a URI received from outside the app to the camera screen with the "scan_to_pdf" action,
 * or goes to the main screen when there is no usable path.
 */
package com.fendatec.wordoffice.business.splash

import android.annotation.SuppressLint
import android.content.Intent

import com.fendatec.wordoffice.business.camera.CameraActivity

@SuppressLint("CustomSplashScreen")
class SplashScanActivity: SplashActivity() {
    override fun checkOpenFile() {
        val uri = intent?.data
        if (uri != null && uri.path != null) {
            val start = Intent(this, CameraActivity::class.java)
            start.putExtra("action_key", "scan_to_pdf")
            start.data = uri
            startActivity(start)
        } else {
            goToMain()
        }
        // The splash closes in both branches.
        finishDelay()
    }

    override fun from(): String  = "external_scanner"
}
