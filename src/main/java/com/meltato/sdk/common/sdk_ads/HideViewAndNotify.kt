/*
 * Failure handler that hides the container at once, queues removal of its children on the main
 * dispatcher in configAds.scope, and then calls onFailed, which runs before that removal.
 */
package com.meltato.sdk.common.sdk_ads

import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HideViewAndNotify(
    private val adContainer: ViewGroup?,
    private val configAds: ConfigAds,
    private val onFailed: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        adContainer?.visibility = View.GONE
        configAds.scope.launch(Dispatchers.Main) { adContainer?.removeAllViews() }
        onFailed?.invoke()
    }
}
