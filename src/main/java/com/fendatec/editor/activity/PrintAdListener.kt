/*
 * Continues a fragment action after an interstitial ad. classId 0 prints, classId 1 runs save-as,
 * and any other value finishes the activity. Save-as receives true when the ad is dismissed and
 * false when it fails to show, while the other ids act the same either way. Showing and timeout
 * events do nothing.
 */
package com.fendatec.editor.activity

import com.fendatec.editor.bottom.listener.BottomFileListener.SaveAction
import com.fendatec.wordoffice.business.main.MainActivity
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowAdListener

class PrintAdListener(
    private val fragment: DocEditorFragment,
    private val classId: Int
) : IKShowAdListener {
    override fun onAdsDismiss() {
        when (classId) {
            0 -> fragment.mDocumentView?.print()
            1 -> fragment.handlerSaveFile(SaveAction.SAVE_AS, true)
            else -> {
                fragment.activity?.apply {
                    // MainActivity is started only when its static instance is null, so finish()
                    // does not stack a second copy of it.
                    if (MainActivity.instance == null) {
                        MainActivity.startMainActivity(this, false)
                    }
                    finish()
                }
            }
        }
    }

    override fun onAdsShowed() {}

    override fun onAdsShowFail(error: IKAdError) {
        when (classId) {
            0 -> onAdsDismiss()
            1 -> fragment.handlerSaveFile(SaveAction.SAVE_AS, false)
            else -> onAdsDismiss()
        }
    }

    override fun onAdsShowTimeout() {}
}
