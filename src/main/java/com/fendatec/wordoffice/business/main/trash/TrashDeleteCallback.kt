/*
 * Routes the outcome of a delete confirmation back to the screen that opened it. Both result
 * methods check whether the stored fragment is the trash or the search fragment. From trash, a
 * confirmed delete goes through the view model's deleteFile; from search, it moves the document to
 * trash. Each outcome is also logged under the fragment's tracking name.
 */
package com.fendatec.wordoffice.business.main.trash

import com.fendatec.wordoffice.business.dialog.FileOptionDialog
import com.fendatec.wordoffice.business.search.SearchFragment
import com.fendatec.wordoffice.listener.SimpleActionCallback
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.tracking.CustomTracking

class TrashDeleteCallback : SimpleActionCallback {

    constructor(fragment: SearchFragment, document: MyDocument, dialog: FileOptionDialog) {
        this.fragment = fragment
        this.document = document
        this.dialog = dialog
    }

    constructor(fragment: TrashFragment, dialog: FileOptionDialog, document: MyDocument) {
        this.fragment = fragment
        this.dialog = dialog
        this.document = document
    }

    private val dialog: FileOptionDialog
    private val document: MyDocument
    /**
     * Only the two constructors set this, so it is always a TrashFragment or a SearchFragment, and
     * each when below matches exactly one branch.
     */
    private val fragment: Any

    override fun onSuccess(data: Any?) {
        reportSuccess()
    }

    private fun reportSuccess() {
        when (fragment) {
            is TrashFragment -> {
                // The first of the two callbacks passes the document to the fragment's doDelete;
                // the second closes the option dialog and reloads the trash folder.
                fragment.documentViewModel.deleteFile(
                    dialog.context, document,
                    { fragment.doDelete(document) },
                    {
                        dialog.dismiss()
                        fragment.documentViewModel.loadTrashFolder()
                    })
                // This is logged as soon as deleteFile returns, without waiting for either
                // callback.
                CustomTracking.trackingScreenActive(dialog.context, fragment.trackingFragmentName(), "delete_success")
            }

            is SearchFragment -> {
                // The returned LiveData is observed with the search fragment as lifecycle owner,
                // so the observer is removed when that fragment is destroyed.
                fragment.documentViewModel.moveToTrash(document).observe(fragment) {
                    fragment.observeActionOnDocument(it)
                }
                CustomTracking.trackingScreenActive(dialog.context, fragment.trackingFragmentName(), "delete_success")
            }
        }

    }

    override fun onFailure(data: Any?) {
        reportFailure()
    }

    private fun reportFailure() {
        when (fragment) {
            is TrashFragment -> {
                CustomTracking.trackingScreenActive(dialog.context, fragment.trackingFragmentName(), "delete_failure")
            }
            is SearchFragment -> {
                // Failure only logs an event; no dialog is dismissed and no list is reloaded.
                CustomTracking.trackingScreenActive(dialog.context, fragment.trackingFragmentName(), "delete_failure")
            }
        }
    }
}
