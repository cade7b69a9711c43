package com.fendatec.wordoffice.business.splash

/**
 * The splash's next step once its ad is over (classId 5, after a dismiss) or once the splash has
 * been up long enough (classId 4, after a failed ad): checkOpenFile, once across all paths.
 */
class SplashActivityRunnable(private val activity: SplashActivity, private val classId: Int) : Runnable {
    override fun run() {
        if (!activity.hasStartOpenFile) {
            activity.hasStartOpenFile = true
            activity.checkOpenFile()
        }
    }
}
