/*
 * An ad listener that opens the held list document once the ad is dismissed or fails to show, and
 * only while the fragment is still added. Showing and timeout do nothing, and runCatching swallows
 * any opening error.
 */
package com.fendatec.wordoffice.business.main.document

import com.fendatec.wordoffice.model.data.MyDocument
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowAdListener

class ListItemHomeFragmentShowAdsOpenFile1(
    private val fragment: ListItemHomeFragment,
    private val item: MyDocument
) : IKShowAdListener {
    override fun onAdsShowed() {
    }

    override fun onAdsShowFail(error: IKAdError) {
        onAdsDismiss()
    }

    override fun onAdsDismiss() {
        runCatching {
            if (fragment.isAdded) {
                fragment.doOpenFile(item, "in_app_list")
            }
        }
    }

    override fun onAdsShowTimeout() {
    }
}
