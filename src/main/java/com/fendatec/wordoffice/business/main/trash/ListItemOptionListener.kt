/*
 * Routes each choice made in a file's option dialog to the list fragment for one document.
 * Conversion, sharing and password setting go through the fragment's interstitial ad, passing a
 * ListItemInterAdAction with a distinct code and a placement name, so that action carries out the
 * work. Favorite and delete call the fragment directly. Information dismisses the dialog first and
 * then posts a delayed action.
 */
package com.fendatec.wordoffice.business.main.trash

import android.os.Handler
import android.os.Looper
import android.widget.Toast

import com.fendatec.editor.dialog.RenameCallback
import com.fendatec.editor.dialog.RenameDialog
import com.fendatec.wordoffice.business.dialog.FileOptionClickListener
import com.fendatec.wordoffice.business.dialog.FileOptionDialog
import com.fendatec.wordoffice.business.main.document.ListItemFragment
import com.fendatec.wordoffice.business.main.document.ListItemInterAdAction
import com.fendatec.wordoffice.business.search.SearchOptionAction
import com.fendatec.wordoffice.extension.getStringNonNull
import com.fendatec.wordoffice.extension.isPdfFile
import com.fendatec.wordoffice.model.data.MyDocument
import com.officedocument.word.docx.document.viewer.R

import okio.Okio

import java.io.File

class ListItemOptionListener(
    val fragment: ListItemFragment,
    val document: MyDocument,
    position: Int,
    val dialog: FileOptionDialog
) :
    FileOptionClickListener {
    override fun onConvertToDocx() {
        fragment.showInterAd(
            ListItemInterAdAction(
                fragment,
                document,
                1
            ), "list_file_convert_docx"
        )

    }

    override fun onConvertToPDF() {
        fragment.showInterAd(
            ListItemInterAdAction(
                fragment,
                document,
                2
            ), "list_file_convert_pdf"
        )
    }

    override fun onCreateShortcut() {
        Okio.createShortCut(dialog.context, File(document.path))
    }

    override fun onInformation() {
        dialog.dismiss()
        // Posting 300 ms later on the main looper runs the information action after dismiss() has
        // returned, not inside this click callback.
        Handler(Looper.getMainLooper()).postDelayed(
            SearchOptionAction(
                dialog,
                document,
                1
            ), 300
        )
    }

    override fun onRename() {
        // The rename dialog opens with the document's current display name, and its callback
        // receives both the option dialog and the fragment.
        RenameDialog(
            fragment.requireContext(),
            document.displayName,
            RenameCallback(2, dialog, fragment),
            0
        ).show()
    }

    override fun onFavorite() {
        fragment.doFavorite(document)
    }

    override fun onShare() {
        fragment.showInterAd(ListItemInterAdAction(fragment, document, 0), "list_share_file")
    }

    override fun onSetPassword() {
        val file = File(document.path)
        // A missing file ends here with a short toast, before any ad is requested.
        if (!file.exists()) {
            Toast.makeText(
                dialog.context,
                getStringNonNull(R.string.file_no_exist, fragment),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // Only PDF paths go on to the ad action; for any other existing file this method does
        // nothing.
        if (document.path.isPdfFile()) {
            fragment.showInterAd(ListItemInterAdAction(fragment, document, 3), "list_file_set_password")
        }
    }

    override fun onDelete() {
        fragment.doDelete(document)
    }

    override fun onRestore() {

    }

}
