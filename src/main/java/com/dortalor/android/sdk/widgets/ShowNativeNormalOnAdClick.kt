/*
 * Forwards an ad click straight to the listener's onAdClick.
 */
package com.dortalor.android.sdk.widgets

import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener

private suspend fun IKShowWidgetAdListener.showNativeNormalOnAdClick() {
    onAdClick()
}
