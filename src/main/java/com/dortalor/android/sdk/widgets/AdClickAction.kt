/*
 * Wraps a listener so that invoking it reports an ad click.
 */
package com.dortalor.android.sdk.widgets

private class AdClickAction(private val listener: SdkAdListener) {
    fun invoke() {
        listener.onAdClick()
    }
}
