/*
 * Show listener that logs ev_click_cpa with one of two fixed from values for an activity (ids 0
 * and 1), or calls visible() on a non-null view (id 2).
 */
package word.alldocument.edit.extension

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics

// classId 0 and 1 log the shown dialog, classId 2 shows the filter view.
class DialogEventExtKtExternalSyntheticLambda6 private constructor(
    private val classId: Int,
    private val target: Any?
) : DialogInterface.OnShowListener {

    /**
     * Callers must pass 0 or 1 for an activity. Any other id routes it into the View cast in the
     * else branch, which throws.
     */
    constructor(activity: Activity, classId: Int) : this(classId, activity)

    constructor(view: View) : this(2, view)

    override fun onShow(dialogInterface: DialogInterface) {
        when (classId) {
            0 -> {
                val activity = target as Activity
                val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                val bundle = Bundle()
                bundle.putString("action_name", "action")
                bundle.putString("action_type", "show")
                bundle.putString("from", "one_pay_start_dialog")
                firebaseAnalytics.logEvent("ev_click_cpa", bundle)
            }
            // Logs the same event and keys as id 0, with only the from value differing.
            1 -> {
                val activity = target as Activity
                val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                val bundle = Bundle()
                bundle.putString("action_name", "action")
                bundle.putString("action_type", "show")
                bundle.putString("from", "remove_ads_small")
                firebaseAnalytics.logEvent("ev_click_cpa", bundle)
            }
            else -> {
                // Safe to cast without a null check, because the View constructor, the only way to
                // get id 2, requires a non-null view.
                val view = target as View
                view.visible()
            }
        }
    }
}
