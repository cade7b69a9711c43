/*
 * Click handler for the offer dialogs. Depending on classId, it either logs a close event and
 * dismisses the one-time offer dialogs, or records a billing state and starts a purchase of a
 * fixed product. Each purchase branch calls App.instance.setStateBilling before
 * mBillingProcess.purchase. When mBillingProcess is null, the state is still recorded but no
 * purchase starts.
 */
package word.alldocument.edit.extension

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import word.alldocument.edit.App

class DialogEventExtKtExternalSyntheticLambda8 : View.OnClickListener {
    /**
     * Chooses the onClick branch: 0 closes the offer, 1 buys the monthly sale, 2 buys a yearly
     * sale, and any other value buys the lifetime in-app product.
     */
    val classId: Int
    val activity: Activity
    val from: String

    /**
     * Always sets classId to 0, so a listener built this way only logs the close event and
     * dismisses.
     */
    constructor(activity: Activity, from: String) {
        this.classId = 0
        this.activity = activity
        this.from = from
    }

    constructor(from: String, activity: Activity, classId: Int) {
        this.classId = classId
        this.from = from
        this.activity = activity
    }

    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                // Closing the one-time offer
                val analytics = FirebaseAnalytics.getInstance(activity)
                val bundle = Bundle()
                bundle.putString("action_name", "action")
                bundle.putString("action_type", "click_close")
                bundle.putString("from", from)
                analytics.logEvent("ev_click_cpa", bundle)
                // Both dialog references are nullable and each is skipped when unset, so either
                // offer variant can be closed by the same listener.
                oneTimeDialog?.dismiss()
                oneTimeFullDialog?.dismiss()
                return
            }
            1 -> {
                App.instance.setStateBilling(from, "sale_sub_month", "sub")
                App.instance.billing.mBillingProcess?.purchase(activity, null, "sub_1_month_sale", "subs")
                return
            }
            2 -> {
                App.instance.setStateBilling(from, "black_6_sub_year", "sub")
                val dayTrial = OfficeConfigAds.getInstance().dayTrial?.dayTrial
                // Only a seven-day trial uses the plain yearly sale product
                if (dayTrial == null || dayTrial != 7L) {
                    App.instance.billing.mBillingProcess?.purchase(activity, null, "sub_1_year_sale_3d", "subs")
                    App.instance.dayTrialProductId = "sub_1_year_sale_3d"
                } else {
                    App.instance.billing.mBillingProcess?.purchase(activity, null, "sub_1_year_sale", "subs")
                    App.instance.dayTrialProductId = "sub_1_year_sale"
                }
                return
            }
            else -> {
                App.instance.setStateBilling(from, "new_year_life_time", "purchase")
                App.instance.billing.mBillingProcess?.purchase(activity, null, "one_pay_sale_newyear", "inapp")
                return
            }
        }
    }
}
