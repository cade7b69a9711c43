/*
 * Does the conversion once it is invoked: classId 0 converts the document to PDF, and any other
 * value, such as the 1 used by ActionOptionListener, converts it to DOCX.
 */
package com.fendatec.editor.activity

import com.fendatec.wordoffice.model.data.MyDocument

internal class ConvertLambda(
    private val fragment: DocEditorFragment,
    private val document: MyDocument,
    private val classId: Int,
) : Function1<Boolean, Unit> {
    override fun invoke(isSuccess: Boolean) {
        when (classId) {
            0 -> {
                fragment.doConvertToPDF(document)
            }
            else -> {
                fragment.doConvertToDocX(document)
            }
        }
    }
}
