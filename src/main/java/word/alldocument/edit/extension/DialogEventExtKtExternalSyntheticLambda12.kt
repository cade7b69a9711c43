/*
 * Click listener that starts the purchase matching the index held in packageSelected, but only
 * while allowClick is true. Both refs are mutable holders, so their current values are read at
 * click time. Each call to BillingHelper gets three callbacks: the first always dismisses the
 * dialog, and the other two dismiss it only while the activity is not finishing.
 */
package word.alldocument.edit.extension

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import kotlin.jvm.internal.Ref
import word.alldocument.edit.utils.billing.BillingHelper

// The Int parameters are not used; they are part of the constructor's signature.
class DialogEventExtKtExternalSyntheticLambda12(
    private val allowClick: Ref.BooleanRef,
    private val packageSelected: Ref.IntRef,
    trialPackage: Int,
    private val activity: Activity,
    monthlyPackage: Int,
    lifetimePackage: Int,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        // While allowClick holds false, the click is ignored entirely.
        if (allowClick.element) {
            val element = packageSelected.element
            // Index 0 subscribes to a trial product, 1 to sub_1_month, and 2 buys one_pay. Any
            // other index does nothing.
            if (element == 0) {
                val instance = BillingHelper.getInstance()
                val dayTrial = OfficeConfigAds.instance.dayTrial?.dayTrial
                // Only a dayTrial of exactly 3 picks free_trial_3_days_fixed. A null config, or a
                // value such as 7, picks free_trial_7_days_fixed.
                instance.subscribe(
                    activity,
                    if (dayTrial == null || dayTrial != 3L) "free_trial_7_days_fixed" else "free_trial_3_days_fixed",
                    { dialog.dismiss() },
                    { if (!activity.isFinishing) dialog.dismiss() },
                    { if (!activity.isFinishing) dialog.dismiss() }
                )
            } else if (element == 1) {
                BillingHelper.getInstance().subscribe(
                    activity,
                    "sub_1_month",
                    { dialog.dismiss() },
                    { if (!activity.isFinishing) dialog.dismiss() },
                    { if (!activity.isFinishing) dialog.dismiss() }
                )
            } else if (element == 2) {
                BillingHelper.getInstance().purchase(
                    activity,
                    "one_pay",
                    { dialog.dismiss() },
                    { if (!activity.isFinishing) dialog.dismiss() },
                    { if (!activity.isFinishing) dialog.dismiss() }
                )
            }
        }
    }
}
