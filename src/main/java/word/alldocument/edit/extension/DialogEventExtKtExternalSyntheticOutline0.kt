/*
 * Sends an Intent whose action is name as a broadcast from the given activity.
 */
package word.alldocument.edit.extension

import android.app.Activity
import android.content.Intent

fun sendBroadcastAction(name: String, activity: Activity) {
    activity.sendBroadcast(Intent(name))
}
