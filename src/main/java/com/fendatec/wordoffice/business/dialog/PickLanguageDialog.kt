/*
 * Shows a dialog that lists every OCR language so the user can pick one, with the current choice
 * passed in to the list.
 */
package com.fendatec.wordoffice.business.dialog

import android.content.Context

import com.fendatec.wordoffice.base.BaseDialog
import com.fendatec.wordoffice.business.text_recognize.PickLanguageAdapter
import com.fendatec.wordoffice.databinding.DialogLanguageOcrBinding
import com.fendatec.wordoffice.listener.SimpleActionCallback
import word.alldocument.edit.utils.ocr.OCRLanguage
import com.officedocument.word.docx.document.viewer.R

class PickLanguageDialog(
    context: Context,
    val selectedLanguage: OCRLanguage,
    val actionCallback: (Any?) -> Unit
) :
    BaseDialog<DialogLanguageOcrBinding>(context, R.layout.dialog_language_ocr, R.style.DialogStyle) {

    override fun getDialogName(): String = "PickLanguageDialog"

    /**
     * The adapter takes both the current language and the caller's callback, so a pick goes
     * straight back to whoever opened the dialog.
     */
    override fun bindData() {
        val pickLanguageAdapter = PickLanguageAdapter(selectedLanguage, actionCallback)
        // Items come from the enum in declaration order, so a new OCRLanguage constant shows up in
        // the list automatically.
        pickLanguageAdapter.set(OCRLanguage.values().toList())
        mBinding?.rvOcrLanguage?.adapter = pickLanguageAdapter
    }
}
