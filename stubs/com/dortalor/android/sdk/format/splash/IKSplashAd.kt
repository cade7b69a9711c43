// Stand-in for the IK ad SDK, which no registry serves: a splash ad that never loads.
package com.dortalor.android.sdk.format.splash

import android.app.Activity
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.listener.pub.IKShowAdListener

class IKSplashAd {
    /** Shows the splash ad through the controller: none is ready, so the listener hears the failure. */
    suspend fun showSplashScreenAd(activity: Activity?, listener: IKShowAdListener?) {
        IKSdkController.showSplashScreenAd(activity, listener)
    }
}
