/*
 * Reacts to the document view's save callback; on success it refreshes the UI and leaves edit mode
 * before either quitting or pushing a share screen, and in both outcomes it reports the save
 * status to tracking.
 */
package com.fendatec.editor.activity

import android.os.Bundle
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.R
import com.fendatec.wordoffice.business.share.ShareFileFragment
import com.fendatec.wordoffice.tracking.CustomTracking

/**
 * Handles the result of saving the document: quits or opens the share screen on success,
 * shows an error otherwise.
 */
class DocEditorFragmentLambda1(
    private val fragment: DocEditorFragment,
    private val quitAfterSave: Boolean,
    private val showAdsBefore: Boolean
) : DocumentView.OnSaveListener {

    override fun done(success: Boolean) {
        // The path is read once here and handed to the share screen under the key "path".
        val userFilePath = fragment.userFilePath
        if (success) {
            fragment.updateUI()
            fragment.closeEditMode()
            if (quitAfterSave) {
                // Passes the inverse of showAdsBefore, so a true flag here becomes false for
                // quitActivity.
                fragment.quitActivity(!showAdsBefore)
            } else {
                val bundle = Bundle()
                bundle.putString("path", userFilePath)
                bundle.putBoolean("show_ads_before", showAdsBefore)
                val shareFragment = ShareFileFragment()
                shareFragment.arguments = bundle
                // The share screen gets both the path and the ad flag through its arguments
                // bundle.
                fragment.addFragment(shareFragment, true)
            }
            CustomTracking.trackingSaveFileStatus(fragment.userFilePath, "success")
        } else {
            // If the fragment is detached, context is null and the message text passed on is null.
            val context = fragment.context
            fragment.showMessage(
                context?.getString(R.string.sodk_editor_error_saving_document),
                "",
                null
            )
            CustomTracking.trackingSaveFileStatus(fragment.userFilePath, "failure")
        }
    }
}
