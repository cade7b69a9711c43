/*
 * Shows an exit offer over the document editor, with a randomly chosen testimonial, a close button
 * and a free-trial button. The sale entry is read from OfficeConfigAds when the dialog is
 * constructed. A tap on the trial button passes the product id and type to onFreeTrialClick.
 * bindData also asks the billing SDK for product details and passes them to TrialPackListener with
 * classId 0, which casts back to this dialog and binding to fill the trial description.
 */
package com.fendatec.wordoffice.business.premium.sale

import android.content.Context
import android.os.Bundle
import com.fendatec.editor.activity.DocumentEditorActivity
import com.fendatec.wordoffice.business.premium.BasePremiumDialog
import com.fendatec.wordoffice.custom_ads.OfficeConfigAds
import com.fendatec.wordoffice.custom_ads.OfficeSale
import com.fendatec.wordoffice.databinding.DialogExitPremiumBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.model.Comment
import com.dortalor.android.sdk.billing.IKBillingController
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.tracking.CustomTracking

class SalePremiumExitDialog(
    mContext: DocumentEditorActivity,
) : BasePremiumDialog(mContext, R.layout.dialog_exit_premium, R.style.DialogFullScreenTransBackground) {

    /**
     * Keeps the editor activity as a plain Context for string lookups in bindData.
     */
    val mContext: Context = mContext

    override fun getDialogName(): String = "SalePremiumExitDialog"

    override fun onCreate(savedInstanceState: Bundle?) {
        // The "start" event is logged before the base onCreate runs.
        CustomTracking.trackingScreenActive(context, "SalePremiumExitDialog", "start")
        super.onCreate(savedInstanceState)
    }

    /**
     * Evaluated once per dialog instance. An exception from the lookup or the cast falls back to
     * the "default" entry, while a missing "exit_premium" key simply yields null.
     */
    val purchaseData = try {
        OfficeConfigAds.getInstance().saleScreenData["exit_premium"] as OfficeSale?
    } catch (e: Exception) {
        OfficeConfigAds.getInstance().defaultSaleScreenData["default"] as OfficeSale?
    }
    /**
     * Used whenever the config or its id is absent, so billing queries and click callbacks always
     * get a non-null id.
     */
    val productId = purchaseData?.id ?: "free_trial_7_days_fixed"


    val comments = listOf(
        Comment(R.drawable.avatar_1, R.string.name1, R.string.tag_1, R.string.comment_1),
        Comment(R.drawable.avatar_2, R.string.name2, R.string.tag_2, R.string.comment_2),
        Comment(R.drawable.avatar_3, R.string.name3, R.string.tag_3, R.string.comment_3),
        Comment(R.drawable.avatar_4, R.string.name4, R.string.tag_4, R.string.comment_4),
        Comment(R.drawable.avatar_5, R.string.name5, R.string.tag_5, R.string.comment_5),
        Comment(R.drawable.avatar_6, R.string.name6, R.string.tag_6, R.string.comment_6)
    )

    override fun bindData() {
        // A new random pick on each bind. random() is safe here because the list is fixed at six
        // entries.
        val comment = comments.random()

        (mBinding as DialogExitPremiumBinding?)?.apply {
            imvAvatar.setImageResource(comment.avatarId)
            tvName.text = mContext.getString(comment.nameId)
            tvTag.text = mContext.getString(comment.tagId)
            tvComment.text = mContext.getString(comment.commentId)
        }

        (mBinding as DialogExitPremiumBinding?)?.apply {
            ivClose.setOnDelayClickListener {
                CustomTracking.trackingScreenActive(context, getDialogName(), "click_dismiss")
                dismiss()
            }
            flBtnFreeTrial.setOnDelayClickListener {
                CustomTracking.trackingScreenActive(context, getDialogName(), "click_free_trial")
                // The type may be null when no sale config was found; the callback receives it as
                // is.
                onFreeTrialClick?.invoke(productId, purchaseData?.type)
            }
        }

        (mBinding as DialogExitPremiumBinding?)?.apply {
           // Keeps the layout's button text when the config has no title.
           purchaseData?.title?.let { tvBtnTitle.text = it }
            IKBillingController.run {
                try {
                    // Only the exact type "subscription" uses the subscription lookup. Any other
                    // value, including null, is queried as a one-time purchase.
                    if (purchaseData?.type == "subscription") {
                        // classId 0 selects the exit-dialog branch in TrialPackListener, which
                        // casts this binding to DialogExitPremiumBinding.
                        getSubscriptionDetail(productId, TrialPackListener(this@SalePremiumExitDialog, this@apply, 0))
                    } else {
                        getPurchaseDetail(productId, TrialPackListener(this@SalePremiumExitDialog, this@apply, 0))
                    }
                } catch (e: Exception) {
                    // Catches only errors thrown synchronously by the call. Asynchronous failures
                    // reach the listener's onError, which ignores them.
                    e.printStackTrace()
                }
            }
        }
    }
}
