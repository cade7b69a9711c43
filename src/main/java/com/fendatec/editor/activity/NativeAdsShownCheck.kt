/*
 * Polls an ad view once a second for up to 30 seconds until it is shown, then calls onShown, or
 * onNotShown if time runs out first.
 */
package com.fendatec.editor.activity

import android.view.View
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

class NativeAdsShownCheck(
    private val onShown: () -> Unit,
    private val onNotShown: () -> Unit,
    private val adView: View,
) {
    suspend fun check() {
        // On timeout withTimeoutOrNull yields null, which is mapped to false.
        val isAdShown = withTimeoutOrNull(30_000) {
            while (!adView.isShown) {
                delay(1000)
            }
            true
        } ?: false

        if (isAdShown) {
            onShown()
        } else {
            onNotShown()
        }
    }
}
