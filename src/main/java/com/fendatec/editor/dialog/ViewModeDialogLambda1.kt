/*
 * Click handler for the view mode dialog; both ids show the same short coming-soon toast using the
 * dialog's context, so the id changes nothing.
 */
package com.fendatec.editor.dialog

import android.view.View
import android.widget.Toast
import com.officedocument.word.docx.document.viewer.R

class ViewModeDialogLambda1 (private val dialog: ViewModeDialog ,private val `$id`:Int
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        when (`$id`) {
            0->{
                Toast.makeText(dialog.context, R.string.coming_soon, Toast.LENGTH_SHORT).show()
            }
            else -> {
                Toast.makeText(dialog.context, R.string.coming_soon, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
