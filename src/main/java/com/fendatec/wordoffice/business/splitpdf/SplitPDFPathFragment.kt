/*
 * Reuses the ChooseFileFragment chooser to pick one file to split. It keeps the base screen's flow
 * and swaps in its own adapter, folder loading and back handling. Tapping a file opens
 * PreviewSplitPdfFragment with that single path under "keyListFile". Folder contents come from
 * documentViewModel.loadPdfInPath.
 */
package com.fendatec.wordoffice.business.splitpdf

import android.os.Bundle
import com.fendatec.wordoffice.business.choosefile.ChooseFileCallback
import com.fendatec.wordoffice.business.choosefile.ChooseFileFragment
import com.fendatec.wordoffice.business.main.storage.FileAdapter
import com.fendatec.wordoffice.model.data.MyDocument
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.fendatec.wordoffice.tracking.CustomTracking

class SplitPDFPathFragment :ChooseFileFragment(){
    override fun trackingFragmentName(): String ="SplitPDFFragment"
    override fun nativeScreenLayout(): IkmWidgetAdView? = mBinding?.chooseFileTopBanner

    override fun nativeScreenName(): String = "split_pdf_path"

    override fun onRootBack() {
        popBackStack()
    }
    override fun initAdapter() {
        // Folders open in place as in the base chooser; a file goes to handleClickFile.
        adapter = FileAdapter(ChooseFileCallback(this, 5))
    }
    override fun handleClickFile(myDocument: MyDocument) {
        CustomTracking.trackingScreenActive(context, "SplitPDFFragment", "click_select_file")
        // A one-element list is still needed because the preview screen reads a string array list.
        val list= arrayListOf(myDocument.path)
        val keyToOpen= Bundle().apply {
            putStringArrayList("keyListFile", list)
        }
        val fragment= PreviewSplitPdfFragment().apply {
            arguments= keyToOpen
        }
        addFragment(fragment, true)
    }
    override fun bindView() {
        // Set before super.bindView, so the base setup starts with the select button disabled.
        mBinding?.btnSelect?.isEnabled=false
        super.bindView()
    }
    override fun loadFileInPath(path: String) {
        // Without an attached context nothing is loaded for the path.
        context?.let {
            documentViewModel.loadPdfInPath(it, path)
        }

    }



}
