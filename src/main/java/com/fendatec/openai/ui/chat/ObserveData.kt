/*
 * Suspends until the view lifecycle is destroyed, running an empty block whenever it is STARTED.
 */
package com.fendatec.openai.ui.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun OfficeChatAIFragment.observeData() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
    }
}
