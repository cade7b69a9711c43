/*
 * Click listener that records a billing state through App.setStateBilling and then starts the
 * purchase chosen by classId. Ids 0 and 2 buy a trial subscription whose product depends on
 * OfficeConfigAds dayTrial, and they store that product in App.dayTrialProductId. Id 1 and any
 * other id buy the one_pay in-app product. Only ids 0 and 1 log an ev_click_cpa event first.
 */
package word.alldocument.edit.extension

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import word.alldocument.edit.App

class DialogExtLambda4(private val activity: Activity, private val from: String, private val classId: Int) : View.OnClickListener {

    /**
     * Works the same as the primary constructor, with the first two arguments swapped.
     */
    constructor(from: String, activity: Activity, classId: Int) : this(activity, from, classId)

    override fun onClick(view: View?) {
        when(classId){
            0->{
                val clickBundle = Bundle()
                clickBundle.putString("action_name", "action")
                clickBundle.putString("action_type", "click_trial")
                clickBundle.putString("from", "reward_video_dialog")
                FirebaseAnalytics.getInstance(activity).logEvent("ev_click_cpa", clickBundle)
                // Only the second event is wrapped, so an exception here is printed and the
                // purchase still goes ahead. An exception from the first logEvent would propagate.
                try {
                    val rewardBundle = Bundle()
                    rewardBundle.putString("from", "reward_video")
                    rewardBundle.putString("action", "trial")
                    FirebaseAnalytics.getInstance(activity).logEvent("ev_reward_action", rewardBundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                App.getInstance().setStateBilling(from, "trial_7_day", "sub")
                // A dayTrial of exactly 7 selects the 7-day product. Any other value, or a null
                // dayTrial, falls back to the 3-day product.
                if(OfficeConfigAds.getInstance().dayTrial?.dayTrial == 7L) {
                    // If mBillingProcess is null, no purchase starts, but dayTrialProductId is
                    // still set.
                    App.getInstance().billing.mBillingProcess?.purchase(activity, null, "free_trial_7_days_fixed", "subs")
                    App.getInstance().dayTrialProductId = "free_trial_7_days_fixed"
                }else{
                    App.getInstance().billing.mBillingProcess?.purchase(activity, null, "free_trial_3_days_fixed", "subs")
                    App.getInstance().dayTrialProductId = "free_trial_3_days_fixed"
                }
            }
            1->{
                val clickBundle = Bundle()
                clickBundle.putString("action_name", "action")
                clickBundle.putString("action_type", "click_purchase")
                clickBundle.putString("from", from)
                FirebaseAnalytics.getInstance(activity).logEvent("ev_click_cpa", clickBundle)
                // This branch prefixes the state source. For example, from = home gives
                // dialog_one_pay_small_home.
                App.getInstance().setStateBilling("dialog_one_pay_small_$from", "life_time", "purchase")
                App.getInstance().billing.mBillingProcess?.purchase(activity, null, "one_pay", "inapp")
            }
            2->{
                App.getInstance().setStateBilling(from, "sale_sub_year", "sub")
                // The dayTrial check is evaluated twice, once for the purchase and once for the
                // stored id.
                App.getInstance().billing.mBillingProcess?.purchase(activity, null, if(OfficeConfigAds.getInstance().dayTrial?.dayTrial == 7L){ "free_trial_7_days_fixed"}else { "free_trial_3_days_fixed" }, "subs")
                App.getInstance().dayTrialProductId = if(OfficeConfigAds.getInstance().dayTrial?.dayTrial == 7L){ "free_trial_7_days_fixed"}else { "free_trial_3_days_fixed" }
            }
            else ->{
                App.getInstance().setStateBilling(from, "black_6_life_time", "purchase")
                App.getInstance().billing.mBillingProcess?.purchase(activity, null, "one_pay", "inapp")
            }
        }
    }
}
