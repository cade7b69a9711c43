/*
 * Click listener that closes the dialog after one of two actions. classId 0 opens an in-app dialog
 * tagged with reward_video_ plus from. Any other id logs analytics and an Adjust event and then
 * starts the remove_ads in-app purchase. Both branches set the shared noEvent flag to true before
 * dismissing, so code sharing that Ref can see that one of these actions closed the dialog.
 */
package word.alldocument.edit.extension

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.adjust.sdk.AdjustEvent
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Ref
import com.adjust.sdk.Adjust
import word.alldocument.edit.App

class DialogExtLambda5(private val activity: Activity, private val from: String, private val noEvent: Ref.BooleanRef, private val dialog: Dialog, private val classId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(classId){
            0->{
                // For example, from = home gives the tag reward_video_home.
                activity.showInAppDialog("reward_video_${from}", null)
                noEvent.element = true
                dialog.dismiss()
            }
            else ->{
                val clickBundle = Bundle()
                clickBundle.putString("action_name", "action")
                clickBundle.putString("action_type", "click_purchase")
                clickBundle.putString("from", "remove_ads_small")
                FirebaseAnalytics.getInstance(activity).logEvent("ev_click_cpa", clickBundle)
                Adjust.trackEvent(AdjustEvent("YOUR_ADJUST_EVENT_TOKEN"))
                App.getInstance().setStateBilling(from, "remove_ads", "purchase")
                App.getInstance().billing.mBillingProcess?.purchase(activity, null, "remove_ads", "inapp")
                noEvent.element = true
                dialog.dismiss()
            }
        }
    }
}
