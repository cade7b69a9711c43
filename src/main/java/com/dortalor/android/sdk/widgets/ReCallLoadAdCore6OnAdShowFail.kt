/*
 * Passes the error fixed at construction to the listener's onAdShowFail each time it is invoked.
 */
package com.dortalor.android.sdk.widgets

import androidx.camera.core.`ImageCapture$7`
import com.dortalor.android.sdk.data.dto.pub.IKAdError

class ReCallLoadAdCore6OnAdShowFail(private val listener: `ImageCapture$7`, private val error: IKAdError) {
  suspend operator fun invoke() {
    listener.onAdShowFail(error)
  }
}
