/*
 * Shows the contents of one storage folder by reusing the file chooser screen with its select
 * button hidden. The starting folder comes from the "path" argument: loadInitFolder sets
 * currentFile to it and asks documentViewModel to load it. Back presses walk up one folder at a
 * time until that starting folder is reached, and then pop the fragment. Opening a file always
 * goes through an interstitial ad first.
 */
package com.fendatec.wordoffice.business.main.storage

import com.fendatec.wordoffice.business.choosefile.ChooseFileFragment
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.model.data.MyDocument
import com.dortalor.android.sdk.widgets.IkmWidgetAdView

import java.io.File

class StorageDetailFragment : ChooseFileFragment() {
    override fun bindView() {
        super.bindView()
        mBinding?.btnSelect?.gone()
    }

    override fun nativeScreenName(): String {
        return "storage"
    }

    override fun nativeScreenAdsCallBack() = super.nativeScreenAdsCallBack()

    override fun nativeScreenLayout(): IkmWidgetAdView? {
        return mBinding?.chooseFileTopBanner
    }

    override fun updateRemoveAdsSuccess() {
        super.updateRemoveAdsSuccess()
        nativeScreenLayout()?.gone()
    }

    override fun handleClickFile(myDocument: MyDocument) {
        // show ads for open file storage
        baseActivity?.showInterAd(
            {
                doOpenFile(myDocument, "in_app_storage")
            },
            "open_file_storage"
        )
    }

    override fun handlerBackPress() {
        if (currentFile?.path == arguments?.getString("path")) {
            popBackStack()
            return
        }
        // Keeps everything before the last slash, so "/storage/emulated/0/Docs" becomes
        // "/storage/emulated/0". With no current file the path is empty and the let below does
        // nothing.
        val path = currentFile?.path?.substring(0, currentFile?.path?.lastIndexOf("/") ?: 0) ?: ""
        currentFile?.let {
            loadSpecificStorage(
                MyDocument(
                    path,
                    ""
                )
            )
        }
    }

    override fun loadFileInPath(path: String) {
        documentViewModel.loadFolderAndFile(path)
    }

    override fun loadInitFolder() {
        val path = arguments?.getString("path")
        path?.let {
            currentFile = File(it)
            documentViewModel.loadFolderAndFile(path)
        }
    }

    override fun trackingFragmentName(): String {
        return StorageDetailFragment::class.java.simpleName.toString()
    }
}
