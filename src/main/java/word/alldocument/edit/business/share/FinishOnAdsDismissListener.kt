/*
 * Closes the share activity with result code 999 once its ad is dismissed or fails to show.
 */
package word.alldocument.edit.business.share

import com.meltato.sdk.common.sdk_ads.listener.CommonAdsListenerAdapter

class FinishOnAdsDismissListener(private val activity: ShareFileActivity) : CommonAdsListenerAdapter() {
    override fun onAdsDismiss() {
        activity.setResult(999)
        activity.finish()
    }

    override fun onAdsShowFail() {
        activity.setResult(999)
        activity.finish()
    }
}
