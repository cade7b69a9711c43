/*
 * No-op dismiss listener with no state, exposed as a single shared INSTANCE.
 */
package word.alldocument.edit.extension

import android.content.DialogInterface

class DialogEventExtKtExternalSyntheticLambda4 : DialogInterface.OnDismissListener {

    override fun onDismiss(dialogInterface: DialogInterface) {
        // Do nothing
    }

    companion object {
        @JvmField
        val INSTANCE = DialogEventExtKtExternalSyntheticLambda4()
    }
}
