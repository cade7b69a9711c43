/*
 * Billing success action that broadcasts a "billing_success" intent from the given activity and
 * does nothing else.
 */
package word.alldocument.edit.ui.dialog

import android.app.Activity
import android.content.Intent

class XmasSuccessAction3(private val activity: Activity) : Function0<Unit> {
    override fun invoke() {
        activity.sendBroadcast(
            Intent(
                "billing_success"
            )
        )
    }
}
