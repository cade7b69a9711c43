package com.fendatec.editor.activity

import android.content.DialogInterface

/**
 * Stateless, so one instance can be shared by any number of dialogs.
 */
class DialogCancelListener : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface) {
        // Nothing to do when the dialog is cancelled
    }
}
