/*
 * Relays an ad click to the LoadAdCoreSdkAdListener's own onAdClick.
 */
package com.dortalor.android.sdk.widgets

private suspend fun LoadAdCoreSdkAdListener.showWithDisplayAdViewCoreOnAdClick() {
    onAdClick()
}
