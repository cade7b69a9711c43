/*
 * Clears the fragment's isBottomReadAnimating flag after a 300 ms delay.
 */
package com.fendatec.editor.activity

import kotlinx.coroutines.delay

internal suspend fun DocEditorFragment.clearBottomReadAnimation1() {
    delay(300)
    this.isBottomReadAnimating = false
}
