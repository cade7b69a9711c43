/*
 * Dialog-click adapter for three callers selected by classId. They are a DocumentFragment with an
 * EditText, a table-of-contents list with its PDFDocumentFragment, and a
 * TrackSelectionDialogBuilder with its TrackSelectionView.
 */
package com.artifex.sonui.phoenix

import android.content.DialogInterface
import android.widget.EditText
import io.bidmachine.media3.ui.TrackSelectionDialogBuilder
import io.bidmachine.media3.ui.TrackSelectionView

public final class DocumentFragmentLambda5(private val classId:Int, private val owner:Any?, private val extra:Any?) : DialogInterface.OnClickListener{
    override public fun onClick(dialog:DialogInterface, which:Int) {
        when (classId){
            0 -> DocumentFragment.`$r8$lambda$UQEXkt8v2q4_enlrbVEM1bnb1hA`(owner as DocumentFragment,extra as EditText,dialog,which)
            // owner and extra are nullable, but every branch casts them to non-null types, so a
            // null value throws at click time.
            1 -> PDFDocumentFragmentDisplayTOC1.`$r8$lambda$wjPw5Lcd_8YhVNb65ycK2ySKjlA`(owner as ArrayList<*>,extra as PDFDocumentFragment,dialog,which)
            else -> TrackSelectionDialogBuilder.`$r8$lambda$cgRgszb3GWrKak1_gXvCjwDI95c`(owner as TrackSelectionDialogBuilder,extra as TrackSelectionView,dialog,which)

        }
    }
}
