/*
 * Wraps an optional CustomSDKAdsListenerAdapter so that a failed load also hides the ad group and
 * the shimmer view inside it. The wrapped adapter is then told of the failure, and successful
 * loads are forwarded unchanged.
 */
package com.meltato.sdk.common.sdk_ads

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.meltato.sdk.common.sdk_ads.listener.CustomSDKAdsListenerAdapter
import com.officedocument.word.docx.document.viewer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ForwardingAdsListener(
    private val adapter: CustomSDKAdsListenerAdapter?,
    private val group: ViewGroup?,
    private val controller: BaseSdkController
) : CustomSDKAdsListenerAdapter() {
    override fun onAdsLoadFail() {
        group?.isVisible = false

        // The launch does not wait, so the wrapped adapter may hear of the failure before the
        // shimmer is hidden.
        controller.mConfigUiScope.launch(Dispatchers.Main) {
            val view = group?.findViewById<View>(R.id.shimmer_view_container)
            view?.isVisible = false
        }
        adapter?.onAdsLoadFail()
    }
    override fun onAdsLoaded() {
        adapter?.onAdsLoaded()
    }
}
