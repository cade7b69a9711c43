package com.fendatec.editor.bottom.ai

import androidx.lifecycle.ViewModel

/**
 * Starts in DEFAULT. launchMode is copied once at construction, so it stays DEFAULT.
 */
class BottomAiViewModel : ViewModel() {

    // ─── Launch mode accessors ────────────────────────────────────────────────
    private var mLaunchMode = BottomAiFragment.LaunchMode.DEFAULT

    // Keeps the initial mode; setLaunchMode only updates mLaunchMode
    val launchMode: BottomAiFragment.LaunchMode = mLaunchMode

    fun setLaunchMode(newMode: BottomAiFragment.LaunchMode) {
        mLaunchMode = newMode
    }

}
