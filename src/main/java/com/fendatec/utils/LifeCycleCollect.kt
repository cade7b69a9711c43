/*
 * Each time the activity reaches STARTED, launches launchBlock and each block of launchBlocks as
 * child coroutines, which are cancelled when it drops below STARTED.
 */
package com.fendatec.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.fendatec.wordoffice.base.BaseActivity

import kotlinx.coroutines.launch

fun BaseActivity<*>.launchAndRepeatStarted(
    launchBlock: suspend () -> Unit,
    launchBlocks: Array<out suspend () -> Unit>,
    doAfterLaunch: (() -> Unit)? = null
){
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { launchBlock() }
            launchBlocks.forEach {
                launch { it() }
            }
            // Runs once the children are launched, not once they finish, and again on every return
            // to STARTED.
            doAfterLaunch?.invoke()
        }
    }
}
