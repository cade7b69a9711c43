package com.fendatec.editor.activity

import android.content.DialogInterface

/**
 * Cancel listener that does nothing; the dialog just closes and no callback runs.
 */
class DocEditorFragmentLambda3 : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface) {
        // Cancelling the dialog needs no further action.
    }
}
