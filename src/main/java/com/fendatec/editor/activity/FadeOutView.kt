/*
 * Waits half a second, then fades the view to transparent over 600 ms and sets it to GONE when
 * done. If the scope is cancelled before or during the wait, no animation runs.
 */
package com.fendatec.editor.activity

import android.view.View
import android.widget.LinearLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.fadeOutView(view: LinearLayout) {
    if (!isActive) return
    delay(500L)
    view.animate()
        .alpha(0f)
        .setDuration(600L)
        .withEndAction { view.visibility = View.GONE }
        .start()
}
