package com.dortalor.android.sdk.widgets

import android.view.View
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Starts the reload check once the view is attached, replacing any previously running job.
private class AutoReloadOnAttachListener(
    private val view: View,
    private val jobRef: Ref.ObjectRef<Job?>,
    private val core: IKWidgetAdViewCore,
    private val delay: Long
) : View.OnAttachStateChangeListener {

    /**
     * Runs only once per registration: the listener removes itself first, so later re-attaches
     * start no new check.
     */
    override fun onViewAttachedToWindow(p0: View) {
        view.removeOnAttachStateChangeListener(this)
        // Cancel the earlier job before storing the new one, so at most one reload check per ref
        // is running.
        jobRef.element?.cancel()
        jobRef.element = core.uiScope.launch {
            core.checkReload(delay)
        }
    }

    override fun onViewDetachedFromWindow(p0: View) {}
}
