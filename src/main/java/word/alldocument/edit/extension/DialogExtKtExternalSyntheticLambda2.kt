/*
 * Logs two analytics events each time the reward video dialog is shown, using the stored activity
 * as the analytics context.
 */
package word.alldocument.edit.extension

import android.app.Activity
import android.content.DialogInterface
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

class DialogExtKtExternalSyntheticLambda2(val activity: Activity) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface?) {
        FirebaseAnalytics.getInstance(this.activity).logEvent("ev_click_cpa", bundleOf("action_name" to "action", "action_type" to "show", "from" to "reward_video_dialog"))
        // Only the second event is inside the try; an exception from the first one propagates to
        // the caller of onShow.
        try {
            FirebaseAnalytics.getInstance(this.activity).logEvent("ev_reward_action", bundleOf("from" to "reward_video", "action" to "show"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
