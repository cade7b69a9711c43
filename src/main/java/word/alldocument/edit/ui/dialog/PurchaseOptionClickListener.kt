/*
 * Click handler for a purchase option: depending on classId, it either buys the monthly
 * subscription or starts a free-trial subscription whose length comes from OfficeConfigAds. Both
 * paths log an "ev_click_cpa" event, record billing state on App and then call purchase on App's
 * billing process. That call is skipped without error when mBillingProcess is null.
 */
package word.alldocument.edit.ui.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import word.alldocument.edit.App

// classId 0 buys the monthly subscription, any other value starts the trial subscription
class PurchaseOptionClickListener(
    private val activity: Activity,
    private val classId : Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(classId) {
            // This branch repeats the full dialog's monthly handler exactly, with the same event
            // fields, billing state and product id.
            0 -> {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                val bundle = Bundle()
                bundle.putString("action_name", "action")
                bundle.putString("action_type", "click_sub_month")
                bundle.putString("from", "one_pay_start_dialog")
                firebaseAnalytics.logEvent("ev_click_cpa", bundle)
                App.getInstance().setStateBilling("dialog_one_pay_start", "onetime_full_sub_month", "sub")
                val billing = App.getInstance().billing
                billing.mBillingProcess?.purchase(activity, null, "sub_1_month", "subs")
            }
            else -> {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                val bundle2 = Bundle()
                bundle2.putString("action_name", "action")
                bundle2.putString("action_type", "click_trial")
                bundle2.putString("from", "trial_edit_file")
                firebaseAnalytics.logEvent("ev_click_cpa", bundle2)
                // The billing state is recorded as the 7-day trial even when the 3-day product is
                // the one bought below.
                App.getInstance().setStateBilling("dialog_trial_read_file", "edit_sub_trial_7_day", "sub")
                val dayTrial = OfficeConfigAds.getInstance().dayTrial?.dayTrial
                // Only an exact 7L selects the 7-day product. A null config, a null dayTrial or
                // any other number, such as 3 or 14, falls back to the 3-day product.
                if (dayTrial != 7L) {
                    App.getInstance().billing.apply {
                        mBillingProcess?.purchase(activity, null, "free_trial_3_days_fixed", "subs")
                    }
                    // The chosen product id is stored on App after purchase is called, and it is
                    // stored even when mBillingProcess was null and no purchase started.
                    App.getInstance().dayTrialProductId = "free_trial_3_days_fixed"
                } else {
                    App.getInstance().billing.apply {
                        mBillingProcess?.purchase(activity, null, "free_trial_7_days_fixed", "subs")
                    }
                    App.getInstance().dayTrialProductId = "free_trial_7_days_fixed"
                }
            }
        }
    }
}
