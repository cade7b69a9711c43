/*
 * Dismiss listener that keeps either a nullable callback (id 0) or a non-null view (id 1) in one
 * target field and dispatches on the id when the dialog closes.
 */
package word.alldocument.edit.extension

import android.content.DialogInterface
import android.view.View
import kotlin.Unit
import kotlin.jvm.functions.Function0

// classId 0 runs the callback, classId 1 hides the filter view.
class DialogEventExtKtExternalSyntheticLambda1 private constructor(
    private val classId: Int,
    private val target: Any?
) : DialogInterface.OnDismissListener {

    constructor(view: View) : this(1, view)

    constructor(function: Function0<Unit>?) : this(0, function)

    @Suppress("UNCHECKED_CAST")
    override fun onDismiss(dialogInterface: DialogInterface) {
        when (classId) {
            0 -> {
                val function = target as Function0<Unit>?
                function?.invoke()
            }
            else -> {
                // The non-null cast is sound because only the View constructor sets id 1, and it
                // accepts a non-null view.
                val view = target as View
                view.gone()
            }
        }
    }
}
