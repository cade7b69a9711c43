/*
 * Waits until the editor screen is shown, then creates the banner widget, stores it on the
 * fragment, attaches it inside the bottom banner layout and passes it to checkNativeAdsShown with
 * two callbacks.
 */
package com.fendatec.editor.activity

import android.widget.FrameLayout
import com.dortalor.android.sdk.widgets.IkmWidgetAdView

internal suspend fun DocEditorFragment.bindViewBanner() {
    // Suspends until screenShown completes, so nothing is attached earlier.
    screenShown.await()
    context?.let { mContext ->
        val widgetAdView = IkmWidgetAdView(mContext)
        adsViewBanner = widgetAdView

        (widgetAdView.parent as? FrameLayout)?.removeView(widgetAdView)

        (mBinding?.layoutBannerBottom?.parent as? FrameLayout)
            ?.removeView(mBinding?.layoutBannerBottom)
        mBinding?.layoutBannerBottom?.addView(widgetAdView)
        adsViewBanner?.let { bannerView ->
            checkNativeAdsShown(
                DocEditorLambda49(bannerView, this, 0),
                DocEditorLambda49(bannerView, this, 1),
                bannerView,
            )
        }
    }
}
