package com.fendatec.wordoffice.extension

import android.os.SystemClock
import android.view.View
import java.util.concurrent.atomic.AtomicBoolean

/** Set once the splash has started waiting for its open ad. */
val isLoadOpenAds = AtomicBoolean(false)

/** Set when the app comes back from an open ad, so the screen skips its own reload. */
val isResumeFromOpenAds = AtomicBoolean(false)

/** Set when the app was opened to be made the default reader, so leaving a document shows no ad. */
val isSkipDocBackAds = AtomicBoolean(false)

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.setVisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

/**
 * A click runs the block, and further clicks within delay milliseconds are ignored. With isWait
 * the block runs once the delay has passed; without useActor every click runs.
 */
fun View.setOnDelayClickListener(delay: Long = 500L, isWait: Boolean = false, useActor: Boolean = true, block: () -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (!useActor) {
            block()
        } else if (now - lastClick >= delay || lastClick == 0L) {
            lastClick = now
            if (isWait) postDelayed({ block() }, delay) else block()
        }
    }
}
