/*
 * Passes an ad click straight to the listener, adding no handling of its own.
 */
package com.dortalor.android.sdk.widgets

private fun loadAdCore11OnAdClick(listener: LoadAdSdkAdListener){
    listener.onAdClick()
}
