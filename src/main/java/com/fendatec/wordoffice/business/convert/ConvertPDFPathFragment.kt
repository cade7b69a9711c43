package com.fendatec.wordoffice.business.convert

import com.fendatec.wordoffice.business.choosefile.ChooseFileFragment
import com.fendatec.wordoffice.model.data.MyDocument

/** File to PDF: the document picked from storage is converted to PDF by the editor. */
class ConvertPDFPathFragment : ChooseFileFragment() {
    override fun handleClickFile(myDocument: MyDocument) {
        doConvertToPDF(myDocument)
    }

    override fun trackingFragmentName(): String = "ConvertPDFPathFm"
}
