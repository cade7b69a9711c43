/*
 * Stateless click listener, shared as one INSTANCE, that dismisses the package-level saleDialog
 * only when it exists and is showing.
 */
package word.alldocument.edit.extension

import android.view.View

class DialogEventExtKtExternalSyntheticLambda13 : View.OnClickListener {

    override fun onClick(view: View) {
        if (saleDialog?.isShowing == true) {
            saleDialog?.dismiss()
        }
    }

    companion object {
        @JvmField
        val INSTANCE = DialogEventExtKtExternalSyntheticLambda13()
    }
}
