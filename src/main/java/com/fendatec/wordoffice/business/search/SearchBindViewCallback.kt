package com.fendatec.wordoffice.business.search

import android.view.View
import com.fendatec.wordoffice.business.main.document.utils.DocumentAction
import com.fendatec.wordoffice.listener.DocumentEventListener
import com.fendatec.wordoffice.model.data.MyDocument

/**
 * A document row's taps as one action function: open (OPEN_FILE), the option button (OPEN_OPTION,
 * with the button as anchor) and the favourite mark (ACTION_FAVORITE).
 */
class SearchBindViewCallback(private val onAction: (View?, MyDocument, DocumentAction) -> Unit) : DocumentEventListener {
    override fun onItemClick(position: Int, document: Any) =
        onAction(null, document as MyDocument, DocumentAction.OPEN_FILE)

    override fun onOptionClick(anchor: View, position: Int, document: Any) =
        onAction(anchor, document as MyDocument, DocumentAction.OPEN_OPTION)

    override fun onFavouriteClick(position: Int, document: MyDocument) =
        onAction(null, document, DocumentAction.ACTION_FAVORITE)
}
