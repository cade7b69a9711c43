/*
 * On show, this listener either makes its view visible or, when built with an Activity, logs one
 * Firebase Analytics event. The two constructors fill separate fields, so one instance does only
 * one of these things.
 */
package word.alldocument.edit.extension

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import com.google.firebase.analytics.FirebaseAnalytics

class DialogShowListener : DialogInterface.OnShowListener {
    private var view: View? = null
    private var activity: Activity? = null

    constructor(view: View?) {
        this.view = view
    }

    constructor(activity: Activity) {
        this.activity = activity
    }


    override fun onShow(dialog: DialogInterface?) {
        view?.visible()
        // The event is logged under ev_click_cpa with action_name=action, action_type=show and
        // from=trial_edit_file, all taken from DialogBotSheetExtAnalytics.
        activity?.let {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(it)
            val bundle = Bundle()
            bundle.putString(DialogBotSheetExtAnalytics.ACTION_NAME_KEY, DialogBotSheetExtAnalytics.ACTION_NAME_VALUE)
            bundle.putString(DialogBotSheetExtAnalytics.TYPE_NAME_KEY, DialogBotSheetExtAnalytics.SHOW_NAME_VALUE)
            bundle.putString(DialogBotSheetExtAnalytics.FROM_NAME_KEY, DialogBotSheetExtAnalytics.DOUBLE_CLICK_NAME_VALUE)
            mFirebaseAnalytics.logEvent(DialogBotSheetExtAnalytics.EXTRA_NAME_KEY, bundle)
        }
    }
}
