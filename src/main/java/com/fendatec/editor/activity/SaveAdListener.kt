package com.fendatec.editor.activity

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowAdListener

/**
 * Saves with the given action whether the ad closes or fails to show. The id changes nothing; only
 * the boolean differs.
 */
class SaveAdListener(
    private val fragment: DocEditorFragment,
    private val action: Int,
    private val classId: Int
) : IKShowAdListener {
    override fun onAdsDismiss() {
        when (classId) {
            0 -> fragment.handlerSaveFile(action, true)
            1 -> fragment.handlerSaveFile(action, true)
            else -> fragment.handlerSaveFile(action, true)
        }
    }

    override fun onAdsShowed() {}

    override fun onAdsShowFail(error: IKAdError) {
        when (classId) {
            0 -> fragment.handlerSaveFile(action, false)
            1 -> fragment.handlerSaveFile(action, false)
            else -> fragment.handlerSaveFile(action, false)
        }
    }

    /**
     * A timeout neither saves nor reports.
     */
    override fun onAdsShowTimeout() {}
}
