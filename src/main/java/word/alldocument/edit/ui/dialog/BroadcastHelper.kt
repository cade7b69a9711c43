/*
 * Sends an implicit broadcast carrying only an action string, through the given activity.
 */
package word.alldocument.edit.ui.dialog

import android.app.Activity
import android.content.Intent

object BroadcastHelper {
    fun sendBroadcast(action: String, activity: Activity) {
        activity.sendBroadcast(Intent(action))
    }
}
