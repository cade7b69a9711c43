package com.fendatec.wordoffice.business.convert

import com.fendatec.wordoffice.business.choosefile.ChooseFileFragment
import com.fendatec.wordoffice.business.intro.InterAdListener
import com.fendatec.wordoffice.model.data.MyDocument

/** File to PDF: the document picked from storage (folders and documents other than PDF) is converted to PDF by the editor. */
class ConvertPDFPathFragment : ChooseFileFragment() {
    override fun loadFileInPath(path: String) {
        super.loadFileInPath(path)
        context?.let { documentViewModel.loadFolderAndFileExceptPDF(it, path) }
    }

    override fun handleClickFile(myDocument: MyDocument) {
        doConvertToPDF(myDocument)
    }

    override fun onRootBack() {
        showInterAd(InterAdListener(this, 2), "convert_pdf_path_back")
    }

    override fun trackingFragmentName(): String = "ConvertPDFPathFm"
}
