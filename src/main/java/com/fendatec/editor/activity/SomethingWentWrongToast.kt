/*
 * A Runnable that, when run, shows a short toast with the something_went_wrong string in the given
 * DocumentEditorActivity.
 */
package com.fendatec.editor.activity

import android.widget.Toast
import com.officedocument.word.docx.document.viewer.R

internal class SomethingWentWrongToast(private val activity: DocumentEditorActivity) :
    Runnable {
        override fun run() {
            Toast.makeText(activity, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        }
}
