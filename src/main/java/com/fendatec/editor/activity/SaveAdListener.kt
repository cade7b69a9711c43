package com.fendatec.editor.activity

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.fendatec.editor.bottom.listener.BottomFileListener.SaveAction
import com.dortalor.android.sdk.listener.pub.IKShowAdListener

/**
 * action counts from 1 in SaveAction's order (1 save, 2 save as, 3 save as PDF).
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
            0 -> fragment.handlerSaveFile(SaveAction.values()[action - 1], true)
            1 -> fragment.handlerSaveFile(SaveAction.values()[action - 1], true)
            else -> fragment.handlerSaveFile(SaveAction.values()[action - 1], true)
        }
    }

    override fun onAdsShowed() {}

    override fun onAdsShowFail(error: IKAdError) {
        when (classId) {
            0 -> fragment.handlerSaveFile(SaveAction.values()[action - 1], false)
            1 -> fragment.handlerSaveFile(SaveAction.values()[action - 1], false)
            else -> fragment.handlerSaveFile(SaveAction.values()[action - 1], false)
        }
    }

    /**
     * A timeout neither saves nor reports.
     */
    override fun onAdsShowTimeout() {}
}
