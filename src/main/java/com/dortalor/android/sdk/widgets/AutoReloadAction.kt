/*
 * Runs one of two reload behaviours chosen by classId, and the expected types of target and view
 * depend on that choice. For 0, target holds a job and view must be the ad view core, which
 * launches a reload check after delay. Any other id treats target as a view callback, calls it,
 * and then posts a delayed main-thread task.
 */
package com.dortalor.android.sdk.widgets

import android.os.Handler
import android.os.Looper
import android.view.View
import com.ironsource.`on$$ExternalSyntheticLambda2`
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private class AutoReloadAction(
    private val target: Any,
    private val view: View,
    private val delay: Long,
    private val classId: Int
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> {
                // These casts throw ClassCastException if target or view does not match the
                // classId branch.
                val jobRef = target as Ref.ObjectRef<Job?>
                // Cancelling before the reference is overwritten keeps a replaced job from running
                // on unseen.
                jobRef.element?.cancel()
                val core = view as IKWidgetAdViewCore
                jobRef.element = core.uiScope.launch {
                    core.checkReload(delay)
                }
            }

            else -> {
                // Runs the given action on the view, then posts a delayed task on the main thread.
                val loadOnShow = target as (View) -> Unit
                loadOnShow(view)
                Handler(Looper.getMainLooper()).postDelayed(`on$$ExternalSyntheticLambda2`(9), delay)
            }
        }
    }
}
