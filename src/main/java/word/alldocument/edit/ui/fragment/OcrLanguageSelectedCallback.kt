package word.alldocument.edit.ui.fragment

import android.app.Dialog
import android.widget.TextView
import com.officedocument.word.docx.document.viewer.R
import kotlin.jvm.internal.Ref
import word.alldocument.edit.utils.ocr.OCRLanguage

/**
 * The image editor's OCR language list (missing from the tree; written from its caller): the row
 * tapped becomes the editor's language, by its position in the list, and its name the picker's
 * label; the list closes.
 */
class OcrLanguageSelectedCallback(
    private val fragment: EditImageFragment,
    private val selectedPosition: Ref.IntRef,
    private val dialog: Dialog,
) : (OCRLanguage, Int) -> Unit {
    override fun invoke(language: OCRLanguage, position: Int) {
        selectedPosition.element = position
        fragment.view?.findViewById<TextView>(R.id.tv_selected_language)?.text = language.value
        dialog.dismiss()
    }
}
