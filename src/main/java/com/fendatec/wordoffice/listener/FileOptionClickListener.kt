package com.fendatec.wordoffice.listener

import com.fendatec.wordoffice.business.dialog.FileOptionDialog
import com.fendatec.wordoffice.model.data.MyDocument

/**
 * A document list's answer to FileOptionDialog: each list overrides the rows it offers, the others
 * do nothing; onFavorite takes the dialog's onFavourite.
 */
abstract class FileOptionClickListener : FileOptionDialog.OptionClickListener {
    open fun onFavorite(item: MyDocument) {}

    override fun onFavourite(document: MyDocument) = onFavorite(document)

    override fun onSetPassword(document: MyDocument) {}

    override fun onCreateShortcut(filePath: String) {}

    override fun onInformation(document: MyDocument) {}

    override fun onShare(filePath: String) {}

    override fun onDelete(document: MyDocument) {}

    override fun onRestore(document: MyDocument) {}

    override fun onConvertToPDF(document: MyDocument) {}

    override fun onConvertToDocx(document: MyDocument) {}
}
