/*
 * Sets Remote Config to reuse values fetched within the last 300 seconds and to give up on a fetch
 * after 30 seconds.
 */
package com.dortalor.android.firebase_sdk

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

internal object InitFirebaseSettings : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
        builder.setMinimumFetchIntervalInSeconds(300)
        builder.setFetchTimeoutInSeconds(30)
    }
}
