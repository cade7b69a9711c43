/*
 * Reuses ChooseFileFragment to pick a folder for file transfer: folders and documents load through
 * documentViewModel, and the select button passes the current file's path to onPathChoose before
 * closing.
 */
package com.fendatec.wordoffice.business.ftp

import com.fendatec.wordoffice.business.choosefile.ChooseFileFragment
import com.dortalor.android.sdk.widgets.IkmWidgetAdView

class FtpPathFragment : ChooseFileFragment() {
    override fun onSelectButtonClick() {
        currentFile?.let {
            // Marks the picker as at root and disables select before returning the single path.
            isRoot = true
            mBinding?.btnSelect?.isEnabled = !isRoot
            onPathChoose?.invoke(listOf(it.path))
            activity?.onBackPressed()
        }
    }

    override fun loadFileInPath(path: String) {
        documentViewModel.loadFolderAndDocument(path)
    }

    override fun onRootBack() {
        popBackStack()
    }

    override fun trackingFragmentName() = "FTPPathFragment"
    override fun nativeScreenName(): String = "file_transfer"
    override fun nativeScreenLayout(): IkmWidgetAdView? =
        mBinding?.chooseFileTopBanner
}
