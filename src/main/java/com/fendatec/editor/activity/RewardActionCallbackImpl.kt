/*
 * Handles the reward dialog's outcomes. Cancelling returns the bottom edit pager to its first
 * page, premium starts a subscription, and reward shows a rewarded ad handled by RewardAdListener.
 */
package com.fendatec.editor.activity

import com.fendatec.editor.dialog.RewardDialog
import com.fendatec.wordoffice.utility.FirebaseConfig

class RewardActionCallbackImpl(private val fragment: DocEditorFragment) :
    RewardDialog.RewardActionCallback {
    override fun onCancelByUser() {
        fragment.mBinding?.bottomEdit?.bottomEditViewPager?.currentItem = 0
    }

    override fun onShowPremium() {
        // The remote trial flag decides which product id is subscribed to.
        if (FirebaseConfig.ApplyIAPTrial.isApply()) {
            fragment.ikBilling.subscribe(
                fragment.activity, "free_trial_7_days_fixed"
            )
        } else {
            fragment.ikBilling.subscribe(
                fragment.activity, "sub_yearly_none_trial_25_99"
            )
        }
    }

    override fun onShowReward() {
        fragment.showRewardAd(RewardAdListener(fragment), "in_app")
    }
}
