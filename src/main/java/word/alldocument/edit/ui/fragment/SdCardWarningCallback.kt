/*
 * Dialog callback for the trash screen: on a click it passes the inverse of the dialog's Boolean
 * to willShowSDCard, so true becomes false, and dismissal does nothing.
 */
package word.alldocument.edit.ui.fragment

import word.alldocument.edit.extension.willShowSDCard
import word.alldocument.edit.ui.dialog.DialogActionCallback

class SdCardWarningCallback(private val fragment: TrashFragment) : DialogActionCallback<Boolean>() {
    override fun onClickEvent(input: Boolean) {
        fragment.getNonNullContext().willShowSDCard(false == input)
    }

    override fun onDismiss(input: Boolean) {
    }
}
