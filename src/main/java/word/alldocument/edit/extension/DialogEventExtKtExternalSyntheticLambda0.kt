/*
 * Dismiss listener whose behavior is fixed by which public constructor built it: a callback
 * selects id 0 and a view selects id 1. The shared target field is cast back to the matching type
 * in onDismiss, and either value may be null.
 */
package word.alldocument.edit.extension

import android.content.DialogInterface
import android.view.View
import kotlin.Unit
import kotlin.jvm.functions.Function0

// classId 0 runs the callback and clears oneTimeFullDialog, classId 1 hides the view.
class DialogEventExtKtExternalSyntheticLambda0 private constructor(
    private val classId: Int,
    private val target: Any?
) : DialogInterface.OnDismissListener {

    constructor(view: View?) : this(1, view)

    constructor(function: Function0<Unit>?) : this(0, function)

    @Suppress("UNCHECKED_CAST")
    override fun onDismiss(dialogInterface: DialogInterface) {
        when (classId) {
            0 -> {
                val function = target as Function0<Unit>?
                function?.invoke()
                // Resets the package-level oneTimeFullDialog to null after the callback step, and
                // does so even when no callback was given.
                oneTimeFullDialog = null
            }
            else -> {
                val view = target as View?
                view?.gone()
            }
        }
    }
}
