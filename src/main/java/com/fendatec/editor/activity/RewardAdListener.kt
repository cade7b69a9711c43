/*
 * Reacts to a rewarded ad. A failure shows a toast and a reward marks the fragment as rewarded. On
 * dismissal, a rewarded user gets the premium UI and the waiting premium task runs.
 */
package com.fendatec.editor.activity

import android.widget.Toast
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowRewardAdListener
import com.fendatec.wordoffice.extension.isInternet
import com.officedocument.word.docx.document.viewer.R

class RewardAdListener(private val fragment: DocEditorFragment) : IKShowRewardAdListener {

    override fun onAdsShowed() {

    }

    override fun onAdsShowFail(error: IKAdError) {
        val isNetwork:Boolean = isInternet(fragment.context)
        // The toast tells a missing connection apart from no ad being available.
        if (!isNetwork) {
            Toast.makeText(
                fragment.context, fragment.context?.getString(R.string.sodk_editor_connection_error_title),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(
                fragment.context, fragment.context?.getString(R.string.no_ads_available),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onAdsShowTimeout() {
    }

    override fun onAdsRewarded() {
        fragment.isUserRewarded = true
    }

    override fun onAdsDismiss() {
        if (fragment.isUserRewarded) {
            fragment.updateUIPremium(true)
            // The task is cleared after it runs, so a second dismissal does not repeat it.
            fragment.pendingPremiumTask?.invoke()
            fragment.pendingPremiumTask = null
        }
    }

}
