/*
 * Stateless click listener, shared as one INSTANCE, that dismisses the package-level newYearDialog
 * only when it is set and showing.
 */
package word.alldocument.edit.extension

import android.view.View

class DialogEventExtKtExternalSyntheticLambda14 : View.OnClickListener {

    override fun onClick(view: View) {
        if (newYearDialog?.isShowing == true) {
            newYearDialog?.dismiss()
        }
    }

    companion object {
        @JvmField
        val INSTANCE = DialogEventExtKtExternalSyntheticLambda14()
    }
}
