// Stand-in for the IK SDK's cache of remote-config values: it holds none, so every key takes the
// code's default, as the remote-config stand-in does.
package com.google.ik_sdk.config

object SdkConfigCache {
    @JvmStatic
    val configValues: Map<String, Any?> = emptyMap()
}
