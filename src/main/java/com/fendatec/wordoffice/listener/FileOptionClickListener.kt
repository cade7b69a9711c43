package com.fendatec.wordoffice.listener

import com.fendatec.wordoffice.business.dialog.FileOptionDialog
import com.fendatec.wordoffice.model.data.MyDocument

/**
 * A document list's answer to FileOptionDialog: onFavorite takes the dialog's onFavourite, and a
 * list that keeps no trash ignores onRestore.
 */
abstract class FileOptionClickListener : FileOptionDialog.OptionClickListener {
    open fun onFavorite(item: MyDocument) {}

    override fun onFavourite(document: MyDocument) = onFavorite(document)

    override fun onRestore(document: MyDocument) {}
}
