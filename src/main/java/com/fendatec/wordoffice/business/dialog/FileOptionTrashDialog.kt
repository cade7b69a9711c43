/*
 * Narrows the shared file options menu for documents in the trash: only the info, restore and
 * delete rows stay visible, while the shortcut, share, password and PDF conversion rows are
 * hidden.
 */
package com.fendatec.wordoffice.business.dialog

import android.content.Context
import com.fendatec.wordoffice.databinding.DialogFileOptionBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.viewmodel.MyDocumentViewModel

class FileOptionTrashDialog(context: Context, viewModel: MyDocumentViewModel, from: String) :
    FileOptionDialog(context, viewModel, from) {
    override fun optionShowHide(document: MyDocument) {
        (mBinding as DialogFileOptionBinding?)?.apply {
            lnInfoShortcut.gone()
            lnInfoInfo.visible()
            lnInfoShare.gone()
            lnInfoRestore.visible()
            lnInfoPassword.gone()
            lnInfoDelete.visible()
            lnInfoConvertToPDF.gone()
        }
    }
}
