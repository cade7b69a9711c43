/*
 * Callback that only dismisses the held dialog when it is invoked.
 */
package word.alldocument.edit.extension

import android.app.Dialog

class DialogEventExtKtShowInAppDialog1061(val dialog: Dialog) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
    }
}
