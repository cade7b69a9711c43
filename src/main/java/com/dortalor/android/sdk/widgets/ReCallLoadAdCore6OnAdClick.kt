/*
 * When invoked, it sends an ad click to the stored listener from a suspending context.
 */
package com.dortalor.android.sdk.widgets

import androidx.camera.core.`ImageCapture$7`

class ReCallLoadAdCore6OnAdClick(private val listener: `ImageCapture$7`) {
  suspend operator fun invoke() {
    listener.onAdClick()
  }
}
