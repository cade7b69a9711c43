package com.fendatec.wordoffice.extension

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.fendatec.wordoffice.base.BaseActivity
import com.fendatec.wordoffice.base.BaseFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches a new coroutine and repeats `block` every time the [BaseFragment]'s viewLifecycleOwner
 * is in and out of `state`.
 *
 * `block` runs in a coroutine that is cancelled every time the view lifecycle is outside of the
 * specified `state`. A new coroutine is launched every time the view lifecycle is set to `state`
 * again.
 */
fun BaseFragment<*>.launchAndRepeatWithViewLifecycle(
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend CoroutineScope.() -> Unit,
) {
    // Uses the view lifecycle scope, so the whole loop is cancelled when the fragment's view is
    // destroyed, not only the fragment.
    viewLifecycleOwner.lifecycleScope.launch {
        // Suspends until that scope ends and restarts block each time state is reached again.
        viewLifecycleOwner.repeatOnLifecycle(state, block)
    }
}

/**
 * Repeats block each time the activity reaches STARTED; the run is cancelled when the activity
 * drops below STARTED.
 */
fun BaseActivity<*>.launchAndRepeatStarted(block: suspend CoroutineScope.() -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED, block)
    }
}

/** The string in the fragment's locale, or "" once the fragment is detached. */
fun Fragment.getStringNonNull(@StringRes id: Int): String = context?.getString(id) ?: ""

fun getStringNonNull(@StringRes id: Int, fragment: Fragment): String = fragment.getStringNonNull(id)
