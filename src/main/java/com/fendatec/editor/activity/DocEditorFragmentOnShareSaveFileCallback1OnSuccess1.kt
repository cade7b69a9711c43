/*
 * Handles the end of an interstitial shown after a file was saved to the path in result. With
 * classId 0 it opens ShareFileFragment on that path. There, show_ads_before is true when the ad
 * was dismissed and false when it failed to show. Any other id announces the new file and finishes
 * the activity, whether the ad was dismissed or failed. Showed and timeout events do nothing.
 */
package com.fendatec.editor.activity

import androidx.core.os.bundleOf
import com.fendatec.wordoffice.business.share.ShareFileFragment
import com.fendatec.wordoffice.extension.notifyNewFileCreate
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowAdListener

// classId 0 opens the share screen for the saved file, any other value notifies about the new file and closes the editor
class DocEditorFragmentOnShareSaveFileCallback1OnSuccess1(
    private val fragment: DocEditorFragment,
    private val result: String,
    private val classId: Int
) : IKShowAdListener {
    override fun onAdsDismiss() {
        when (classId) {
            0 -> fragment.addFragment(
                ShareFileFragment().apply { arguments = bundleOf("path" to result, "show_ads_before" to true) },
                true
            )

            else -> {
                fragment.getActivity()?.notifyNewFileCreate(result)
                // Both calls go through getActivity, so a fragment with no activity skips both the
                // notification and the finish.
                fragment.getActivity()?.finish()
            }
        }
    }

    override fun onAdsShowFail(e: IKAdError) {
        when (classId) {
            0 -> fragment.addFragment(
                ShareFileFragment().apply { arguments = bundleOf("path" to result, "show_ads_before" to false) },
                true
            )

            else -> this.onAdsDismiss()
        }
    }

    override fun onAdsShowed() {
    }

    override fun onAdsShowTimeout() {
    }
}
