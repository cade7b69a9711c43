package word.alldocument.edit.ui.dialog

import android.app.Activity
import android.view.View
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import word.alldocument.edit.utils.billing.BillingHelper

/**
 * The trial offer's buy button: starts the free trial of the configured length (7 days when none);
 * a confirmed purchase sends "billing_success" (classId picks which of the offer's two success
 * listeners).
 */
class OnClickEventOneTime(private val activity: Activity, private val classId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val days = OfficeConfigAds.getInstance().dayTrial?.dayTrial ?: 7L
        val onSuccess = if (classId == 1) PurchaseTrialSuccessFirst(activity) else PurchaseTrialSuccessSecond(activity)
        BillingHelper.getInstance().purchase(activity, "free_trial_${days}_days_fixed", onSuccess)
    }
}
