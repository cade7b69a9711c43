package com.fendatec.editor.bottom.ai

import androidx.lifecycle.ViewModel

/**
 * Starts in DEFAULT; launchMode reports the mode that setLaunchMode last set.
 */
class BottomAiViewModel : ViewModel() {

    // ─── Launch mode accessors ────────────────────────────────────────────────
    private var mLaunchMode = BottomAiFragment.LaunchMode.DEFAULT

    val launchMode: BottomAiFragment.LaunchMode get() = mLaunchMode

    fun setLaunchMode(newMode: BottomAiFragment.LaunchMode) {
        mLaunchMode = newMode
    }

}
