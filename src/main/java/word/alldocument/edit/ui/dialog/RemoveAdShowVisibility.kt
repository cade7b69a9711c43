/*
 * Show listener that makes the given view visible when the dialog appears; a null view is ignored.
 */
package word.alldocument.edit.ui.dialog

import android.content.DialogInterface
import android.view.View

import word.alldocument.edit.extension.visible

class RemoveAdShowVisibility(private val view: View?) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        view?.visible()
    }
}
