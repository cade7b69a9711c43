/*
 * Click listener for three offer dialogs that records a billing state on App.instance and then
 * starts a purchase through App.instance.billing. The caller fixes the branch with classId and
 * passes in the source tag and the activity. Each branch pairs a product id with its type: "subs"
 * for the subscriptions and "inapp" for one_pay.
 */
package word.alldocument.edit.extension

import android.app.Activity
import android.view.View
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import word.alldocument.edit.App

// classId 0: Xmas dialog, 1: super sale dialog, otherwise: new year dialog.
class DialogEventExtKtExternalSyntheticLambda10(
    private val from: String,
    private val activity: Activity,
    private val classId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                App.instance.setStateBilling(from, "xmas_sub_year", "sub")
                val dayTrial = OfficeConfigAds.instance.dayTrial?.dayTrial
                // Only an exact dayTrial of 7 picks sub_1_year_sale. A null config or any other
                // value, for example 3, picks sub_1_year_sale_3d.
                if (dayTrial == null || dayTrial != 7L) {
                    val billing = App.instance.billing
                    // When mBillingProcess is null no purchase starts, but setStateBilling has
                    // already run and dayTrialProductId is still written.
                    billing.mBillingProcess?.purchase(activity, null, "sub_1_year_sale_3d", "subs")
                    // dayTrialProductId is written only in the classId 0 path. The other two
                    // offers leave it unchanged.
                    App.instance.dayTrialProductId = "sub_1_year_sale_3d"
                } else {
                    val billing = App.instance.billing
                    billing.mBillingProcess?.purchase(activity, null, "sub_1_year_sale", "subs")
                    App.instance.dayTrialProductId = "sub_1_year_sale"
                }
            }
            1 -> {
                App.instance.setStateBilling(from, "sale_life_time", "purchase")
                val billing = App.instance.billing
                billing.mBillingProcess?.purchase(activity, null, "one_pay", "inapp")
            }
            else -> {
                App.instance.setStateBilling(from, "new_year_sub_month", "sub")
                val billing = App.instance.billing
                billing.mBillingProcess?.purchase(activity, null, "sub_1_month_sale", "subs")
            }
        }
    }
}
