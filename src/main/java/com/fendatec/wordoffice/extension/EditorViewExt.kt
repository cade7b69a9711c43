package com.fendatec.wordoffice.extension

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** A disabled control takes no clicks and shows at half opacity. */
fun View.setCustomEnable(enable: Boolean) {
    isEnabled = enable
    alpha = if (enable) 1f else 0.5f
}

fun View.visibleIf(condition: Boolean) = setVisible(condition)

fun View.click(block: () -> Unit) = setOnDelayClickListener(block = block)

fun View.selected() {
    isSelected = true
}

fun View.unSelect() {
    isSelected = false
}

/** Emits before each frame that the view's tree draws, until the collector stops. */
fun View.onPreDrawFlow(): Flow<Unit> = callbackFlow {
    val listener = ViewTreeObserver.OnPreDrawListener {
        trySend(Unit)
        true
    }
    viewTreeObserver.addOnPreDrawListener(listener)
    awaitClose { viewTreeObserver.removeOnPreDrawListener(listener) }
}

/** The characters of a file name that no file system takes, or null when there are none. */
fun String.invalidChars(): String? =
    filter { it in "\\/:*?\"<>|" }.toSet().joinToString(" ").ifEmpty { null }

@JvmName("invalidCharsOf")
fun invalidChars(name: String): String? = name.invalidChars()

/** Whether the context's network reaches the internet; false without a context. */
val Context?.isInternet: Boolean get() = isInternet(this)
