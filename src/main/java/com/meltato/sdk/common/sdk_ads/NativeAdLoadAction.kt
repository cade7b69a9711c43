/*
 * On each invoke, this starts a native ad load into root through a new NativeAdHelper, with
 * onAdsFail wrapped as the load callback.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.view.ViewGroup

import sdk.ads.core.NativeAdHelper

class NativeAdLoadAction(
    private val root: ViewGroup,
    private val activity: Activity,
    private val onAdsFail: () -> Unit
) : () -> Unit {
    override fun invoke() {
        NativeAdHelper().loadNativeAds(root, activity, NativeAdLoadCallbackWrapper(onAdsFail))
    }
}
