/*
 * Reloads the widget ad by calling the reloadAd overload with 0L.
 */
package com.dortalor.android.sdk.widgets

private suspend fun IKWidgetAdViewCore.reloadAd() {
    reloadAd(0L)
}
