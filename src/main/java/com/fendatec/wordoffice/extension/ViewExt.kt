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
 * A click runs the block (or action with the view, onDebounce, actionClick: the forms the screens
 * pass), and further clicks within delay milliseconds are ignored. With isWait the block runs once
 * the delay has passed; without useActor every click runs. The screens' other options (isShowAds,
 * isCheckInternet, typeClick) are taken as given.
 */
fun View.setOnDelayClickListener(
    delay: Long = 500L,
    useActor: Boolean = true,
    isShowAds: Boolean = true,
    isCheckInternet: Boolean = true,
    isWait: Boolean = false,
    typeClick: Int = 0,
    action: ((View) -> Unit)? = null,
    onDebounce: (() -> Unit)? = null,
    actionClick: (() -> Unit)? = null,
    block: () -> Unit = {}
) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        val run = {
            action?.invoke(view)
            onDebounce?.invoke()
            actionClick?.invoke()
            block()
        }
        if (!useActor) {
            run()
        } else if (now - lastClick >= delay || lastClick == 0L) {
            lastClick = now
            if (isWait) postDelayed({ run() }, delay) else run()
        }
    }
}

/** The same debounced click for a listener that takes the clicked view; breathSpaceMs false clicks at once. */
fun View.setOnDelayClickListener(listener: (View) -> Unit, breathSpaceMs: Boolean = true) {
    setOnDelayClickListener(delay = if (breathSpaceMs) 500L else 0L, action = listener)
}
