/*
 * Looks up a view by resource id in the given dialog's content, returning null when no view has
 * that id.
 */
package word.alldocument.edit.extension

import android.app.Activity
import android.app.Dialog
import android.view.View

object DialogViewLookup {
    @JvmStatic
    fun findView(dialog: Dialog, dialogName: String, activity: Activity, activityName: String, id: Int): View? {
        return dialog.findViewById<View>(id)
    }
}
