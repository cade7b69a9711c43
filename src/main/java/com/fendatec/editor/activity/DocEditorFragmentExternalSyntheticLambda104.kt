/*
 * Handles the result of a document save. On success it refreshes the UI and leaves edit mode, then
 * either finishes the document view or opens a share screen for the saved path. On failure it
 * shows an error message. Both outcomes log a save status with the fragment's file path, while
 * prefinish and showAdsBefore, fixed at construction, pick the success branch and set the ad flag.
 */
package com.fendatec.editor.activity

import android.os.Bundle

import com.artifex.sonui.editor.DocumentView
import com.fendatec.wordoffice.business.share.ShareFileFragment
import com.fendatec.wordoffice.tracking.CustomTracking
import com.officedocument.word.docx.document.viewer.R

class DocEditorFragmentExternalSyntheticLambda104(private val fragment: DocEditorFragment, private val prefinish : Boolean, private val showAdsBefore : Boolean) :
    DocumentView.OnSaveListener {
    override fun done(saveSuccess: Boolean) {
        // The path is captured before updateUI and closeEditMode, so the share screen receives it
        // as it was when done() was called, while the tracking call below reads userFilePath
        // afterwards.
        val oldFile = fragment.userFilePath
        if (saveSuccess) {
            fragment.updateUI()
            fragment.closeEditMode()
            if (prefinish) {
                // Inverted flag: showAdsBefore true gives needShowAd false, and false gives true.
                fragment.needShowAd = !showAdsBefore
                fragment.prefinishDocView()
            } else {
                val bundle = Bundle()
                bundle.putString("path", oldFile)
                bundle.putBoolean("show_ads_before", showAdsBefore)
                // The share screen receives the path, the ad flag, and extra top padding switched
                // off.
                bundle.putBoolean("ADD_EXTRA_PADDING_TOP", false)

                fragment.addFragment(
                    R.id.frameContainer,
                    ShareFileFragment().apply {
                        arguments = bundle
                    },
                    true
                )
            }

            CustomTracking.trackingSaveFileStatus(fragment.userFilePath, "success")
        } else {
            // If context is null, the message passed is null.
            fragment.showMessage(
                fragment.context?.getString(R.string.sodk_editor_error_saving_document),
                "",
                null
            )
            CustomTracking.trackingSaveFileStatus(fragment.userFilePath, "failure")
        }
    }
}
