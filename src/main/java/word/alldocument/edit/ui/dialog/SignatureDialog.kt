/*
 * Holds only the callback for dismissal, list taps and a confirmed signature bitmap.
 */
package word.alldocument.edit.ui.dialog

import android.app.Dialog
import android.graphics.Bitmap

class SignatureDialog {
    interface OnSignatureCallback {
        fun onDismiss()
        fun onListClick(v: Dialog)
        fun onConfirmClick(it: Bitmap)
    }
}
