/*
 * Show listener that either logs an ev_click_cpa analytics event with from set to trial_edit_file
 * (id 0) or calls visible() on a nullable view (any other id). The activity constructor always
 * uses id 0, while the view constructor takes its id from the caller.
 */
package word.alldocument.edit.extension

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics

// classId 0 logs the trial dialog being shown, other ids show the view.
class DialogEventExtKtExternalSyntheticLambda5 private constructor(
    private val classId: Int,
    private val target: Any?
) : DialogInterface.OnShowListener {

    constructor(activity: Activity) : this(0, activity)

    /**
     * Callers must pass a non-zero id here. Id 0 would send the view into the Activity cast in
     * onShow and throw ClassCastException.
     */
    constructor(view: View?, classId: Int) : this(classId, view)

    override fun onShow(dialogInterface: DialogInterface) {
        when (classId) {
            0 -> {
                val activity = target as Activity
                val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                val bundle = Bundle()
                bundle.putString("action_name", "action")
                bundle.putString("action_type", "show")
                bundle.putString("from", "trial_edit_file")
                firebaseAnalytics.logEvent("ev_click_cpa", bundle)
            }
            1 -> {
                // Id 1 and every other non-zero id take the same path: a null view is skipped.
                val view = target as View?
                view?.visible()
            }
            else -> {
                val view = target as View?
                view?.visible()
            }
        }
    }
}
