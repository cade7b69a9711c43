/*
 * Saves the open document as a PDF at a location the user picked. done() receives the picker's
 * outcome and, on success, shows a spinner, sets mSaveInProgress and exports into a temporary file
 * in the fragment's document folder. The export callback, routed through DocumentFragmentLambda12
 * with id 2, reaches onExportComplete. That method copies the file to the chosen Uri, reports the
 * outcome in a toast, deletes the temporary file and clears the flag.
 */
package com.artifex.sonui.phoenix

import android.app.ProgressDialog
import android.net.Uri
import android.widget.Toast
import com.artifex.solib.FileUtils
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.Utilities
import java.io.File
import java.util.UUID

public class DocumentFragmentSaveAsPdfListener(private val owner: DocumentFragment, private val dv:DocumentView) : DocumentFragment.OnFileChosenListener {

    override public fun done(success:Boolean?, result:Uri?) {
        // success is nullable, and null is handled like false, so the UI is only refreshed.
        if (success == true)
        {
            if (result != null)
            {
                val wait:ProgressDialog = Utilities.createAndShowWaitSpinner(owner.requireContext())
                owner.mSaveInProgress = true
                // Export to a temporary local file first, then copy it to the chosen location
                val tempFilePath:String = File(owner.getDocumentFolder(), UUID.randomUUID().toString()).getAbsolutePath()
                dv.exportTo(tempFilePath,"pdf",DocumentFragmentLambda12(wait, owner, tempFilePath, result, 2))
            }
            else
            {
                Toast.makeText(owner.getActivity(), R.string.phoenix_ui_save_error, Toast.LENGTH_SHORT).show()
            }
        }
        else
        {
            owner.updateUI()
        }
    }

    companion object{
        public fun onExportComplete(wait:ProgressDialog, owner:DocumentFragment, tempFilePath:String, result:Uri, code:Int, reason:Int) {
            DocumentFragmentSaveAsPdfListener.doneLambda0(wait,owner,tempFilePath,result,code,reason)
        }

        private fun doneLambda0(wait:ProgressDialog, owner:DocumentFragment, tempFilePath:String, result:Uri, code:Int, reason:Int) {
            wait.dismiss()
            // Only a code of 0 leads to the copy. Any other code shows the save error without
            // touching the destination.
            if (code == 0)
            {
                if (FileUtils.copyLocalToUri(owner.getContext(), tempFilePath, result))
                {
                    Toast.makeText(owner.getActivity(), R.string.phoenix_ui_save_complete, Toast.LENGTH_SHORT).show()
                }
                else
                {
                    Toast.makeText(owner.getActivity(), R.string.phoenix_ui_save_error, Toast.LENGTH_SHORT).show()
                }
            }
            else
            {
                Toast.makeText(owner.getActivity(), R.string.phoenix_ui_save_error, Toast.LENGTH_SHORT).show()
            }
            // The temporary file is removed whether the export or copy succeeded or not, and the
            // boolean returned by delete is ignored.
            File(tempFilePath).delete()
            // The flag is cleared only here, after the spinner is dismissed, so mSaveInProgress
            // stays true for the whole export and copy.
            owner.mSaveInProgress = false
            owner.updateUI()
        }
    }
}
