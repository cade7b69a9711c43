/*
 * Singleton show listener whose onShow does nothing.
 */
package word.alldocument.edit.extension

import android.content.DialogInterface

object DialogExtLambda3 : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {

    }
}
