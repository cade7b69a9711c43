package com.fendatec.editor.activity

import androidx.camera.camera2.internal.`Camera2CameraImpl$$ExternalSyntheticOutline0`
import com.fendatec.editor.utils.OpenEditType
import com.fendatec.wordoffice.base.BaseActivity

/**
 * Id 0 routes a save request. Ids 1 and 2 are the deferred tasks that show the ad for save as and
 * save as PDF.
 */
class SaveActionCallback(
    private val fragment: DocEditorFragment,
    private val action: Int,
    private val classId: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                // With the template open type, every action except 3 shows the ad and then saves with action 2
                // through PrintAdListener.
                if (fragment.openType == OpenEditType.TEMPLATE && action != 3) {
                    fragment.baseActivity?.showInterAd(PrintAdListener(fragment, 1), "save_file")
                    return Unit
                }
                // Position of the action: save, save as, save as PDF
                when (`Camera2CameraImpl$$ExternalSyntheticOutline0`.ordinal(action)) {
                    0 -> {
                        fragment.baseActivity?.showInterAd(SaveAdListener(fragment, action, 0), "save_file")
                        return Unit
                    }
                    1 -> {
                        // The task is stored before the check so it can run once the feature is
                        // unlocked.
                        fragment.pendingPremiumTask = SaveActionCallback(fragment, action, 1)
                        // Rewarded users, the template open type, and userType "purchase" all skip the unlock
                        // prompt.
                        if (!fragment.isUserRewarded && fragment.openType != OpenEditType.TEMPLATE &&
                            fragment.userType != "purchase"
                        ) {
                            fragment.showUnlockFeature(1)
                            return Unit
                        }
                        // Runs the stored task at once, which shows the interstitial for this
                        // action.
                        return fragment.pendingPremiumTask?.invoke() as Unit?
                    }
                    2 -> {
                        fragment.pendingPremiumTask = SaveActionCallback(fragment, action, 2)
                        if (!fragment.isUserRewarded && fragment.openType != OpenEditType.TEMPLATE &&
                            fragment.userType != "purchase"
                        ) {
                            fragment.showUnlockFeature(2)
                            return Unit
                        }
                        return fragment.pendingPremiumTask?.invoke() as Unit?
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            1 -> { showSaveInterAd(); return Unit }
            else -> { showSaveInterAd(); return Unit }
        }
    }

    fun showSaveInterAd() {
        when (classId) {
            1 -> fragment.baseActivity?.showInterAd(SaveAdListener(fragment, action, 1), "save_file_as")
            else -> fragment.baseActivity?.showInterAd(SaveAdListener(fragment, action, 2), "save_file_pdf")
        }
    }
}
