/*
 * Sets Remote Config fetch options: a minimum refetch interval of 120 seconds and a fetch timeout
 * of 8 seconds.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

internal object ConfigSettingsBlock : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
        builder.minimumFetchIntervalInSeconds = 120
        builder.fetchTimeoutInSeconds = 8
    }
}
