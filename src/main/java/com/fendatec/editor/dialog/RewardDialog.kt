/*
 * Builds the unlock-offer dialog, where each of the two buttons either hands the choice to
 * actionCallBack or acts itself when none is set, and then dismisses the dialog. The video choice
 * shows a rewarded ad for the host activity, whose reward runs onRewarded; the premium choice
 * opens the premium screen tagged with from.
 */
package com.fendatec.editor.dialog

import android.content.Context
import androidx.activity.ComponentActivity
import com.fendatec.wordoffice.base.BaseActivity
import com.fendatec.wordoffice.base.BaseDialog
import com.fendatec.wordoffice.databinding.DialogRewardEditBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.format.rewarded.IKRewardAd
import com.dortalor.android.sdk.listener.pub.IKShowRewardAdListener
import com.officedocument.word.docx.document.viewer.R

/**
 * Offers to unlock a premium feature: by watching a rewarded video, or by going premium.
 * [onRewarded] runs once the video's reward is granted. An [actionCallBack], when set, takes the
 * choices instead.
 */
class RewardDialog(context: Context, private val from: String, private val onRewarded: () -> Unit) :
    BaseDialog<DialogRewardEditBinding>(context, R.layout.dialog_reward_edit, R.style.DialogStyle) {

    interface RewardActionCallback {
        fun onCancelByUser()
        fun onShowPremium()
        fun onShowReward()
    }

    private val host = context
    var actionCallBack: RewardActionCallback? = null

    override fun getDialogName() = "RewardDialog"

    override fun bindData() {
        (mBinding as DialogRewardEditBinding?)?.apply {
            btnPlayVideo.setOnDelayClickListener {
                // onShowReward returns Unit, never null, so showRewardAd runs only when no
                // callback is set.
                actionCallBack?.onShowReward() ?: showRewardAd()
                dismiss()
            }
            btnPremium.setOnDelayClickListener {
                // With no callback, a host that is a BaseActivity gets startPremium with a tag
                // such as "reward_editor" for a from of "editor"; any other host does nothing.
                actionCallBack?.onShowPremium() ?: (host as? BaseActivity<*>)?.startPremium("reward_$from")
                dismiss()
            }
        }
        // Only a cancel, by back or an outside tap, reaches this listener; the buttons' own
        // dismiss calls do not.
        setOnCancelListener { actionCallBack?.onCancelByUser() }
    }

    private fun showRewardAd() {
        // Returns without showing anything if the host is not a ComponentActivity.
        val activity = host as? ComponentActivity ?: return
        IKRewardAd(activity.lifecycle).show(activity, from, object : IKShowRewardAdListener {
            override fun onAdsRewarded() = onRewarded()

            override fun onAdsDismiss() {
            }

            override fun onAdsShowFail(error: IKAdError) {
            }
        })
    }
}
