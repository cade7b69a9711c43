/*
 * Routes the end of an interstitial ad back into the editor fragment, with classId, fixed at
 * construction, choosing the follow-up. When the ad is dismissed, 0 prints the document, 1 starts
 * save-as with the second flag true, and any other value closes the editor. A failed show reuses
 * the dismiss path for 0 and other ids, while 1 calls save-as with that flag false instead.
 * Timeout and shown events do nothing.
 */
package com.fendatec.editor.activity

import com.fendatec.editor.bottom.listener.BottomFileListener
import com.fendatec.wordoffice.business.main.MainActivity
import com.fendatec.wordoffice.utility.FirebaseConfig
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowAdListener

class DocEditorFragmentAdsListener(
    private val homeFragment: DocEditorFragment,
    private val classId: Int,
) : IKShowAdListener {
    override fun onAdsDismiss() {
        when (classId) {
            0 -> {
                homeFragment.mDocumentView?.print()
            }
            1 -> {
                homeFragment.handlerSaveFile(BottomFileListener.SaveAction.SAVE_AS, true, false)
            }
            else -> {
                homeFragment.activity?.apply {
                    // The main activity starts only when no instance exists; isNewFlow is true
                    // when the remote update value equals any of the four listed flow names.
                    if (MainActivity.instance == null) {
                        startMainActivity(
                            this,
                            isNewFlow = FirebaseConfig.GetDataUpdateApp.getValueString() == "flow_hybrid_weekly"
                                    || FirebaseConfig.GetDataUpdateApp.getValueString() == "flow_none_ads_onboard"
                                    || FirebaseConfig.GetDataUpdateApp.getValueString() == "flow_onboard_set_df"
                                    || FirebaseConfig.GetDataUpdateApp.getValueString() == "flow_onboard_new_anim",
                            isFromEditor = true
                        )
                    }
                    // The editor activity finishes whether or not the main activity was started.
                    homeFragment.activity?.finish()
                }
            }
        }
    }

    override fun onAdsShowFail(error: IKAdError) {
        when (classId) {
            0 -> {
                onAdsDismiss()
            }
            1 -> {
                homeFragment.handlerSaveFile(BottomFileListener.SaveAction.SAVE_AS, false, false)
            }
            else -> {
                onAdsDismiss()
            }
        }

    }

    override fun onAdsShowTimeout() {

    }

    override fun onAdsShowed() {

    }
}
