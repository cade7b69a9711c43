/*
 * Turns the file chooser into a picker for the PDF to password-protect. The select button is
 * hidden and never enabled, and the list is filled with PDFs under the browsed path. Tapping a
 * file opens SetPasswordFragment with that file's path. Back from the root goes through an
 * interstitial before popping the back stack.
 */
package com.fendatec.wordoffice.business.password

import android.os.Bundle

import com.fendatec.wordoffice.business.choosefile.ChooseFileFragment
import com.fendatec.wordoffice.business.choosefile.ChooseFileCallback
import com.fendatec.wordoffice.business.main.storage.FileAdapter
import com.fendatec.wordoffice.databinding.FragmentChooseFileBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.model.data.MyDocument
import com.dortalor.android.sdk.widgets.IkmWidgetAdView

import com.fendatec.wordoffice.tracking.CustomTracking

class PathPasswordFragment : ChooseFileFragment() {
    override fun trackingFragmentName(): String {
        return "PDFPasswordPathFm"
    }

    override fun nativeScreenLayout(): IkmWidgetAdView? {
        return (mBinding as? FragmentChooseFileBinding)?.chooseFileTopBanner
    }

    override fun nativeScreenName(): String {
        return "pdf_password_path"
    }

    override fun bindView() {
        (mBinding as? FragmentChooseFileBinding)?.let {
            // Files are picked only by tapping a row, so the chooser's select button stays hidden,
            // and checkEnableBtnSelect also returns false.
            it.btnSelect.gone()
        }
        super.bindView()
    }

    override fun checkEnableBtnSelect(): Boolean {
        return false
    }

    override fun loadFileInPath(path: String) {
        // Nothing is loaded while the fragment has no context attached.
        context?.let {
            documentViewModel.loadPdfInPath(it, path)
        }
    }

    override fun initAdapter() {
        // Folders open through the chooser's own handling, files come back to handleClickFile.
        adapter = FileAdapter(ChooseFileCallback(this, 5))
    }

    override fun handleClickFile(myDocument: MyDocument) {
        CustomTracking.trackingScreenActive(context, trackingFragmentName(), "click_select_file")

        val bundle = Bundle().apply {
            // SetPasswordFragment reads this exact "keyPath" key in its bindView, so both sides
            // must use the same key.
            putString("keyPath", myDocument.path)
        }
        addFragment(SetPasswordFragment().apply {
            arguments = bundle
            // With no callback, SetPasswordFragment pops itself after success instead of handing
            // the protected path back to a caller.
            onActionCallback = null
        }, true)
    }

    override fun onRootBack() {
        // Leaving the screen waits for showInterAd to run its callback, so the pop happens only
        // after the ad step.
        showInterAd({
            activity?.supportFragmentManager?.popBackStack()
        }, "pw_pdf_path_back")
    }
}
