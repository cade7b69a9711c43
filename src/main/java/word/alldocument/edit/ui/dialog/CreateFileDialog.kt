/*
 * Builds the create sheet, wires each row to its action and returns it unshown, so the caller
 * decides when to show it. The caller's callback goes only to the show and dismiss listeners. The
 * three template rows share one lambda that opens a template picker for the row's type.
 */
package word.alldocument.edit.ui.dialog

import android.app.Activity
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.officedocument.word.docx.document.viewer.R
import word.alldocument.edit.utils.template.TemplateType

/** The create sheet of the main screen's create button: OCR, scan to PDF, a new document from a template, close. */
class CreateFileDialog {
    fun createDialog(activity: Activity, callback: DialogActionCallback<Boolean>?): BottomSheetDialog {
        val dialog = BottomSheetDialog(activity, R.style.BotSheetNoBackgroundStyle)
        dialog.setContentView(R.layout.dialog_create_file_oldertools)
        dialog.findViewById<View>(R.id.ln_ocr)?.setOnClickListener(CreateFileDialogLambda2(activity, 0))
        dialog.findViewById<View>(R.id.ln_scan_file)?.setOnClickListener(CreateFileDialogLambda3(activity, 0))
        dialog.findViewById<View>(R.id.iv_close)?.setOnClickListener(CreateFileDialogLambda4(dialog, 0))
        // Pairs each document row with its template type; for example, ln_xls opens the Excel
        // picker. A row missing from the layout is skipped by the null-safe call.
        mapOf(R.id.ln_doc to TemplateType.TYPE_WORD, R.id.ln_xls to TemplateType.TYPE_EXCEL, R.id.ln_ppt to TemplateType.TYPE_POWERPOINT).forEach { (id, type) ->
            dialog.findViewById<View>(id)?.setOnClickListener {
                CreateTemplateDialog(type).createDialog(activity, CreateTemplateCallback(dialog, activity)).show()
            }
        }
        dialog.setOnShowListener(CreateFileDialogLambda1(callback))
        dialog.setOnDismissListener(CreateFileDialogLambda0(callback, 1))
        return dialog
    }
}
