/*
 * Dismiss listener that invokes the optional callback for every classId value. When the callback
 * is null, dismissal does nothing.
 */
package word.alldocument.edit.extension

import android.content.DialogInterface
import kotlin.Unit
import kotlin.jvm.functions.Function0

class DialogEventExtKtExternalSyntheticLambda3(
    private val function: Function0<Unit>?,
    private val classId: Int
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialogInterface: DialogInterface) {
        when (classId) {
            0 -> function?.invoke()
            else -> function?.invoke()
        }
    }
}
