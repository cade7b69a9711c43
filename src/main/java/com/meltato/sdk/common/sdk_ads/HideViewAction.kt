package com.meltato.sdk.common.sdk_ads

import android.view.View
import android.view.ViewGroup

/**
 * Hides the view and then runs the completion callback, if any.
 *
 * @param group View to hide
 * @param onDone Completion callback to execute
 */
class HideViewAction(
    private val group: ViewGroup?, 
    private val onDone: (() -> Unit)?
) : () -> Unit? {

    /**
     * The group is hidden first; returns onDone's result, or null when onDone is absent.
     */
    override fun invoke(): Unit? {
        group?.visibility = View.GONE
        return onDone?.invoke()
    }
}
