/*
 * Registers a back-press callback built from a lambda, tying it to the lifecycle owner when one is
 * given, and returns the callback to the caller.
 */
package androidx.core.lv.activity

import androidx.lifecycle.LifecycleOwner

fun OnBackPressedDispatcher.addCallback(
    owner: LifecycleOwner? = null,
    enabled: Boolean = true,
    onBackPressed: OnBackPressedCallback.() -> Unit
): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(enabled) {
        // Runs the lambda with the callback as receiver, so it can reach the callback's own
        // members.
        override fun handleOnBackPressed() = onBackPressed()
    }
    if (owner != null) {
        addCallback(owner, callback)
    } else {
        addCallback(callback)
    }
    return callback
}
