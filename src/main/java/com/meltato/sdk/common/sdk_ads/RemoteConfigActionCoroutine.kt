/*
 * Same as initAdsAction: runs and then clears ConfigAds.pendingAction; when no action is stored,
 * only the null assignment happens.
 */
package com.meltato.sdk.common.sdk_ads

suspend fun ConfigAds.remoteConfigAction() {
    this.pendingAction?.action?.invoke()
    this.pendingAction = null
}
