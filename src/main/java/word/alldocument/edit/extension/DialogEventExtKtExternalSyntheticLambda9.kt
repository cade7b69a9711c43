/*
 * Click handler that records a billing state and then starts a purchase, with the promotion tag
 * and product chosen by classId. A classId of 0 buys the lifetime in-app product, 1 buys the
 * monthly sale subscription, and any other value buys a yearly sale subscription. setStateBilling
 * runs first even when mBillingProcess is null and no purchase starts.
 */
package word.alldocument.edit.extension

import android.app.Activity
import android.view.View
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import word.alldocument.edit.App

class DialogEventExtKtExternalSyntheticLambda9(
    val from: String,
    val activity: Activity,
    val classId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                App.instance.setStateBilling(from, "xmas_life_time", "purchase")
                App.instance.billing.mBillingProcess?.purchase(activity, null, "one_pay_sale", "inapp")
                return
            }
            1 -> {
                App.instance.setStateBilling(from, "black_6_sub_month", "sub")
                App.instance.billing.mBillingProcess?.purchase(activity, null, "sub_1_month_sale", "subs")
                return
            }
            else -> {
                App.instance.setStateBilling(from, "new_year_sub_year", "sub")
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
        }
    }
}
