/*
 * Runs the save flow for a chosen action, gating premium actions and showing an interstitial
 * before saving. classId 0 is the entry point: it picks the template ad, a plain save ad, or a
 * follow-up callback. The follow-up uses classId 1 or 2 and is stored in pendingPremiumTask, then
 * either the unlock prompt is shown or the callback runs at once. The follow-up only shows the ad
 * tagged "save_file_as" or "save_file_pdf", and SaveAdListener then does the save.
 */
package com.fendatec.editor.activity

import com.fendatec.editor.utils.OpenEditType
import com.fendatec.wordoffice.base.BaseActivity

class SaveActionCallback(
    private val fragment: DocEditorFragment,
    private val action: Int,
    private val classId: Int
) : Function0<Unit> {
    override fun invoke() {
        when (classId) {
            0 -> {
                // With the template open type, every action except 3 shows the ad and then saves with action 2
                // through PrintAdListener.
                if (fragment.openType == OpenEditType.TEMPLATE && action != 3) {
                    fragment.baseActivity?.showInterAd(PrintAdListener(fragment, 1), "save_file")
                    return
                }
                // action counts from 1: save, save as, save as PDF
                when (action - 1) {
                    0 -> {
                        fragment.baseActivity?.showInterAd(SaveAdListener(fragment, action, 0), "save_file")
                        return
                    }
                    1 -> {
                        // The callback is stored on the fragment before the check, and when the
                        // prompt is skipped it runs straight from that field.
                        fragment.pendingPremiumTask = SaveActionCallback(fragment, action, 1)
                        // Rewarded users, the template open type, and userType "purchase" all skip the unlock
                        // prompt.
                        if (!fragment.isUserRewarded && fragment.openType != OpenEditType.TEMPLATE &&
                            fragment.userType != "purchase"
                        ) {
                            // This returns without saving, and the callback stays in
                            // pendingPremiumTask.
                            fragment.showUnlockFeature(1)
                            return
                        }
                        fragment.pendingPremiumTask?.invoke()
                    }
                    2 -> {
                        fragment.pendingPremiumTask = SaveActionCallback(fragment, action, 2)
                        if (!fragment.isUserRewarded && fragment.openType != OpenEditType.TEMPLATE &&
                            fragment.userType != "purchase"
                        ) {
                            fragment.showUnlockFeature(2)
                            return
                        }
                        fragment.pendingPremiumTask?.invoke()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // classId 1 and every other value act the same here; they differ only in
            // showSaveInterAd.
            1 -> { showSaveInterAd(); return }
            else -> { showSaveInterAd(); return }
        }
    }

    /**
     * Only classId 1 shows the save-as ad. Any other id, including 0 if this is called directly,
     * shows the PDF ad.
     */
    fun showSaveInterAd() {
        when (classId) {
            1 -> fragment.baseActivity?.showInterAd(SaveAdListener(fragment, action, 1), "save_file_as")
            else -> fragment.baseActivity?.showInterAd(SaveAdListener(fragment, action, 2), "save_file_pdf")
        }
    }
}
