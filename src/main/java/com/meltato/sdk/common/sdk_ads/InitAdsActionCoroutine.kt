/*
 * Runs the pending action stored on ConfigAds, if there is one, then clears it, so a repeat call
 * does nothing until a new one is stored.
 */
package com.meltato.sdk.common.sdk_ads

suspend fun ConfigAds.initAdsAction() {
    this.pendingAction?.action?.invoke()
    this.pendingAction = null
}
