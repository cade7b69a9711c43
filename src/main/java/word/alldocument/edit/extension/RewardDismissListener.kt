/*
 * Logs a reward-video dismiss event when the dialog closes, but only while the shared
 * `Ref.BooleanRef` is false. The flag is read at dismiss time, so the caller can change it at any
 * point before then.
 */
package word.alldocument.edit.extension

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import kotlin.jvm.internal.Ref

class RewardDismissListener(private val ref: Ref.BooleanRef, private val activity: Activity) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        // If the caller has set the flag to true by dismiss time, no event is logged.
        if (!ref.element) {
            try {
                val mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                val bundle = Bundle()
                bundle.putString("from", "reward_video")
                bundle.putString("action", "dismiss")
                mFirebaseAnalytics.logEvent("ev_reward_action", bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
