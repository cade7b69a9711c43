/*
 * Billing listener for a purchase started from the document editor. Both outcomes post their
 * follow-up to the main looper, whatever thread the result arrives on. A failure also shows a
 * short error toast on the activity.
 */
package com.fendatec.wordoffice.base

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.fendatec.editor.activity.DocumentEditorActivity
import com.fendatec.wordoffice.business.premium.BasePremiumDialog
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener
import com.inmobi.media.`d6$$ExternalSyntheticLambda0`
import com.officedocument.word.docx.document.viewer.R

class BillingPurchaseCallback( val activity: DocumentEditorActivity , val currentFragment:BaseFragment, val exitPremiumDialog: BasePremiumDialog):
    IKBillingPurchaseListener {
    override fun onBillingSuccess(productId: String) {
        Handler(Looper.getMainLooper()).post(`d6$$ExternalSyntheticLambda0`(currentFragment, 22,productId, exitPremiumDialog))
    }

    override fun onBillingFail(productId: String, error: IKBillingError) {
        Toast.makeText(activity,activity.getString(R.string.error_sth_wrong),0).show()
        // On failure, FragmentRunnable is posted with the current fragment and code 1.
        Handler(Looper.getMainLooper()).post(FragmentRunnable(currentFragment, 1))
    }
}
