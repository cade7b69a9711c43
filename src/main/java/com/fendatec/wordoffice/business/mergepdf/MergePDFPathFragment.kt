/*
 * Lets the user pick PDF files to merge by overriding the hooks of the shared file chooser. The
 * adapter's callback stores the count it reports in selectedFileCount. checkEnableBtnSelect and
 * handleClickFile read that count to enable and label the confirm button. onSelectButtonClick
 * copies the adapter's selectedList into a bundle and opens PreviewMergePdfFragment. Going back
 * first shows an interstitial and then pops the back stack.
 */
package com.fendatec.wordoffice.business.mergepdf

import android.os.Bundle
import com.fendatec.wordoffice.business.choosefile.ChooseFileCallback
import com.fendatec.wordoffice.business.choosefile.ChooseFileFragment
import com.fendatec.wordoffice.business.choosefile.viewholder.FileSelectAdapter
import com.fendatec.wordoffice.databinding.FragmentChooseFileBinding
import com.fendatec.wordoffice.model.data.MyDocument
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.extension.trackingScreenActive

class MergePDFPathFragment : ChooseFileFragment() {

    /**
     * Written only by the adapter callback in initAdapter; while it is zero the button stays
     * disabled and confirm clicks do nothing.
     */
    private var selectedFileCount: Int = 0

    override fun bindView() {
        // Disabled before the base setup runs, so the button starts off until a selection is
        // reported.
        mBinding?.btnSelect?.isEnabled = false
        super.bindView()
    }

    override fun checkEnableBtnSelect(): Boolean {
        return selectedFileCount > 0
    }

    override fun handleClickFile(myDocument: MyDocument) {
        trackingScreenActive(context, "MergePDFPathFm", "click_select_file")
        // Button state follows the stored count, e.g. 3 enables it with the text confirm_x
        // formatted with "(3)", while 0 disables it with plain confirm.
        mBinding?.btnSelect?.isEnabled = selectedFileCount > 0
        if (selectedFileCount > 0) {
            mBinding?.btnSelect?.text = getString(R.string.confirm_x, "($selectedFileCount)")
        } else {
            mBinding?.btnSelect?.text = getString(R.string.confirm)
        }
    }

    override fun trackingFragmentName(): String {
        return "MergePDFPathFm"
    }

    override fun initAdapter() {
        // The Int the adapter passes is taken as the current selection count.
        adapter = FileSelectAdapter { file ->
            selectedFileCount = file
        }.also { it.onRowClick = ChooseFileCallback(this, 5) }
    }

    override fun loadFileInPath(path: String) {
        // While the fragment has no context, no PDFs are loaded.
        context?.let {
            documentViewModel.loadPdfInPath(it, path)
        }
    }

    override fun nativeScreenLayout(): IkmWidgetAdView? {
        return mBinding?.chooseFileTopBanner
    }

    override fun nativeScreenName(): String {
        return "merge_pdf_path"
    }

    override fun onRootBack() {
        showInterAd(object : IKShowAdListener {
            override fun onAdsDismiss() {
                popBackStack()
            }

            // A failed ad still navigates back, while a timeout leaves the user on this screen.
            override fun onAdsShowFail(error: IKAdError) {
                onAdsDismiss()
            }

            override fun onAdsShowTimeout() {}

            override fun onAdsShowed() {}
        }, "merge_pdf_path_back")
    }

    override fun onSelectButtonClick() {
        if (selectedFileCount > 0) {
            val listFile = arrayListOf<String>()
            // If the adapter is not a FileSelectAdapter, the list stays empty but the preview
            // still opens.
            val adapter = adapter as? FileSelectAdapter
            adapter?.selectedList?.let {
                listFile.addAll(it)
            }

            val bundle = Bundle().apply {
                // This key must match the one PreviewMergePdfFragment reads in bindView.
                putStringArrayList("keyListFile", listFile)
            }
            addFragment(PreviewMergePdfFragment().apply {
                arguments = bundle
            }, true)
        }
    }

}
