/*
 * Combines five editor callbacks in one class, so a single instance can serve as back handler,
 * intent launcher, permission result, tab titler and page listener. When the camera permission is
 * granted, a new kind 2 instance is built and passed to the document view. That instance's
 * launch() then uses the camera launcher.
 */
package com.fendatec.editor.activity

import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.NUIDocView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.fendatec.wordoffice.databinding.ActivityEditDocumentBinding
import com.dortalor.android.sdk.IKSdkOptions
import com.officedocument.word.docx.document.viewer.R
import java.util.Locale

/**
 * Callbacks of [DocEditorFragment]; [kind] 2 launches the camera, other kinds the image picker.
 */
class DocEditorFragmentLambda4(
    private val fragment: DocEditorFragment,
    private val kind: Int
) : ActivityResultCallback<Boolean>,
    DocumentView.ChangePageListener,
    NUIDocView.IntentLauncher,
    TabLayoutMediator.TabConfigurationStrategy,
    NUIDocView.GoBackHandler {

    /**
     * Always returns true after delegating, so the back press counts as handled.
     */
    override fun handleGoBack(): Boolean {
        fragment.goBackAction()
        return true
    }

    override fun launch(intent: Intent) {
        when (kind) {
            2 -> fragment.startCameraLauncher?.launch(intent)
            else -> fragment.startImageLauncher?.launch(intent)
        }
    }

    // Result of the camera permission request
    override fun onActivityResult(isGranted: Boolean) {
        if (isGranted) {
            if (fragment.isUserFreeToEdit()) {
                IKSdkOptions.c = false
                // The new instance has kind 2, so its launch() goes to startCameraLauncher.
                fragment.mDocumentView?.onInsertCamera(DocEditorFragmentLambda4(fragment, 2))
            } else {
                // Users not free to edit get the unlock-feature screen instead of the camera.
                fragment.showUnlockFeature(5)
            }
        } else {
            val context = fragment.context
            fragment.showMessage(
                context?.getString(R.string.please_grant_it_to_use_the_full_functionality_of_the_app),
                "",
                null
            )
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // The title is null if the adapter or its list is null.
        tab.text = fragment.listFragmentAdapter?.listTitle?.get(position)
    }

    override fun onPage(currentPage: Int) {
        val pageCount = fragment.mDocumentView?.pageCount
        // currentPage is zero-based, so page 0 of 12 shows as "1/12"; if pageCount is null, the
        // text shows "null" in its place.
        val text = String.format(Locale.US, "%d/%d", currentPage + 1, pageCount)
        (fragment.mBinding as ActivityEditDocumentBinding?)?.pageDisplay?.text = text
        fragment.currentPage = currentPage
    }
}
