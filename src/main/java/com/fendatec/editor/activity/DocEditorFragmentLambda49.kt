/*
 * A no-argument callback that shows or hides a DocEditorFragment banner according to classId. When
 * showing a banner that is not yet loaded, it builds DocEditorFragmentLoadAd with 1 only if
 * shouldChangeAdsForAfterUser() is true and getTopAdsLayout() is non-null, otherwise with 0.
 */
package com.fendatec.editor.activity

import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.visible
import com.dortalor.android.sdk.widgets.IkmWidgetAdView

class DocEditorFragmentLambda49(
    private val banner: IkmWidgetAdView,
    private val fragment: DocEditorFragment,
    private val classId: Int,
) : () -> Unit {

    override fun invoke() {
        when (classId) {
            0 -> {
                banner.visible()
                fragment.mBinding?.layoutBannerBottom?.visible()
                // An already loaded banner is only made visible: its lifecycle is not attached
                // again and DocEditorFragmentLoadAd is not built.
                if (!banner.isAdLoaded) {
                    banner.attachLifecycle(fragment.lifecycle)
                    if (shouldChangeAdsForAfterUser()) {
                        val adLayout = fragment.getTopAdsLayout()
                        if (adLayout == null) {
                            fragment.nativeScreenName()
                            DocEditorFragmentLoadAd(banner, fragment, 0)
                        } else {
                            fragment.getTopAdsLayout()
                            fragment.nativeScreenName()
                            DocEditorFragmentLoadAd(banner, fragment, 1)
                        }
                    } else {
                        fragment.nativeScreenName()
                        DocEditorFragmentLoadAd(banner, fragment, 0)
                    }
                }
            }
            else -> {
                // Any classId other than 0 hides both views. A null mBinding leaves the layout
                // untouched.
                banner.gone()
                fragment.mBinding?.layoutBannerBottom?.gone()
            }
        }
    }
}
