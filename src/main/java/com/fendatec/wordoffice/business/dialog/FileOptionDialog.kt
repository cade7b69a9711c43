/*
 * Bottom-sheet menu of actions for one document. bindData shows or hides rows by whether the path
 * is a PDF, fills a summary row with the document's icon, name, date and size, and wires each row
 * to the matching OptionClickListener method. Every action row except favourite and delete sends a
 * tracking event, calls the listener and then closes the sheet. The favourite icon keeps a local
 * on/off flag so it can redraw itself while the sheet stays open. The listener is a public field,
 * so it must be set before a row is tapped, or clicks do nothing beyond dismissing.
 */
package com.fendatec.wordoffice.business.dialog

import android.content.Context
import com.fendatec.wordoffice.base.BaseBottomSheetDialog
import com.fendatec.wordoffice.databinding.DialogFileOptionBinding
import com.fendatec.wordoffice.extension.bytesToHuman
import com.fendatec.wordoffice.extension.formatTime
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.isPdfFile
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.setVisible
import com.fendatec.wordoffice.extension.trackingScreenActive
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.model.data.MyDocument
import com.officedocument.word.docx.document.viewer.R

class FileOptionDialog constructor(context: Context, val document: MyDocument) :
    BaseBottomSheetDialog<DialogFileOptionBinding>(context, R.layout.dialog_file_option) {
    /**
     * Passed as the screen name in each tracking event sent from this sheet.
     */
    override fun getDialogName(): String = "FileOptionDialog"
    var optionClickListener: OptionClickListener? = null

    override fun bindData() {
        mBinding?.apply {
            // These rows are fixed for this sheet; the restore row is always hidden here, so its
            // handler below is unreachable while it stays gone.
            lnInfoShortcut.visible()
            lnInfoInfo.visible()
            lnInfoShare.visible()
            lnInfoRestore.gone()
            // A PDF path shows convert-to-DOCX and password; any other path shows only
            // convert-to-PDF.
            lnInfoConvertToPDF.setVisible(!document.path.isPdfFile())
            lnInfoConvertToDocx.setVisible(document.path.isPdfFile())
            lnInfoPassword.setVisible(document.path.isPdfFile())

            // Local copy of the favourite state, flipped on each icon tap and used only to pick
            // the drawable; document.isFavorite is not written in this class.
            var isClickFavourite = document.isFavorite
            itemDocumentList.apply {
                ivDocIcon.setImageResource(document.iconId)
                ivFavourite.visible()
                // The sheet stays open after a favourite tap, so the flag and icon must change
                // here; a second tap reverts the drawable.
                ivFavourite.setOnDelayClickListener {
                    isClickFavourite = !isClickFavourite
                    optionClickListener?.onFavourite(document)
                    ivFavourite.setImageResource(if (isClickFavourite) R.drawable.ic_favourite_fill else R.drawable.ic_favourite_dark)
                }
                // Sets the starting icon before any tap, e.g. a document already favourited shows
                // the filled heart.
                ivFavourite.setImageResource(
                    if (isClickFavourite) R.drawable.ic_favourite_fill else R.drawable.ic_favourite_dark
                )
                ivOption.gone()
                tvDocName.text = document.displayName
                val createDate = formatTime(document.modifyDate)
                tvDocCreatedDate.text = createDate
                val size = bytesToHuman(document.size, 1024)
                tvDocSize.text = size
            }
            // Password setup is handed to the listener with no tracking event, unlike the other
            // rows.
            lnInfoPassword.setOnDelayClickListener {
                optionClickListener?.onSetPassword(document)
                dismiss()
            }
            lnInfoConvertToPDF.setOnDelayClickListener {
                context.trackingScreenActive(getDialogName(), "click_convert_to_pdf")
                optionClickListener?.onConvertToPDF(document)
                dismiss()
            }

            lnInfoConvertToDocx.setOnDelayClickListener {
                context.trackingScreenActive(getDialogName(), "click_convert_to_docx")
                optionClickListener?.onConvertToDocx(document)
                dismiss()
            }

            lnInfoShortcut.setOnDelayClickListener {
                context.trackingScreenActive(getDialogName(), "click_shortcut")
                optionClickListener?.onCreateShortcut(document.path)
                dismiss()
            }
            lnInfoInfo.setOnDelayClickListener {
                context.trackingScreenActive(getDialogName(), "click_info")
                optionClickListener?.onInformation(document)
                dismiss()
            }
            lnInfoShare.setOnDelayClickListener {
                context.trackingScreenActive(getDialogName(), "click_share")
                optionClickListener?.onShare(document.path)
                dismiss()
            }
            lnInfoDelete.setOnDelayClickListener {
                context.trackingScreenActive(getDialogName(), "click_delete")
                // onDelete returns Unit, so the safe call chain runs dismiss only when a listener
                // is set; with no listener the sheet stays open, unlike the other rows.
                optionClickListener?.onDelete(document)?.apply {
                    dismiss()
                }
            }

            lnInfoRestore.setOnDelayClickListener {
                context.trackingScreenActive(getDialogName(), "click_restore")
                optionClickListener?.onRestore(document)
                dismiss()
            }

            // The no-op handler consumes taps on the content area, so only taps that reach
            // parentOption close the sheet.
            contentOption.setOnDelayClickListener { }
            parentOption.setOnDelayClickListener {
                dismiss()
            }
            //listener
            setOnShowListener {

            }
            setOnDismissListener {

            }
        }

    }

    /**
     * Callbacks receive either the whole document or just its path; none returns a value, and the
     * sheet does the dismissing itself.
     */
    interface OptionClickListener {
        fun onSetPassword(document: MyDocument)
        fun onFavourite(document: MyDocument)
        fun onCreateShortcut(filePath: String)
        fun onInformation(document: MyDocument)
        fun onShare(filePath: String)
        fun onDelete(document: MyDocument)
        fun onRestore(document: MyDocument)
        fun onConvertToPDF(document: MyDocument)
        fun onConvertToDocx(document: MyDocument)
    }
}
