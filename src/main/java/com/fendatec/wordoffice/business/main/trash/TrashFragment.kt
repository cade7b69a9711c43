/*
 * Lists the documents in the trash folder and gives each one an option sheet cut down to info,
 * restore and delete. The list comes from the view model's trash LiveData and is reversed before
 * the shared list handling receives it. Restoring goes straight to the view model. Deleting first
 * asks for confirmation through a DeleteDialog, whose TrashDeleteCallback carries out the deletion
 * and reloads the list.
 */
package com.fendatec.wordoffice.business.main.trash

import com.fendatec.wordoffice.extension.getStringNonNull

import com.fendatec.wordoffice.listener.FileOptionClickListener

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.fendatec.wordoffice.business.dialog.DeleteDialog
import com.fendatec.wordoffice.business.dialog.FileInfoDialog
import com.fendatec.wordoffice.business.dialog.FileOptionDialog
import com.fendatec.wordoffice.business.main.document.ListItemFragment
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.model.data.MyDocument
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import com.fendatec.wordoffice.tracking.CustomTracking

class TrashFragment : ListItemFragment() {
    override fun doDelete(item: MyDocument) {

    }

    override fun nativeScreenName() = "trash"

    override fun bindView() {
        super.bindView()
        listAdapter?.showFavourite = false
        loadBaseBannerAds()
    }

    override fun observeData() {
        documentViewModel.trashListLiveData.observe(this) {
            // trash items are shown in reverse order
            val dataList: List<MyDocument> =
                if (it.first.size <= 1) it.first.toList()
                else it.first.toMutableList().apply { reverse() }
            handlerObserveData(dataList, it.second)
        }
        // This runs after the observer is attached, so the loaded list reaches the handler above.
        documentViewModel.loadTrashFolder()
    }

    override fun setupToolbar() {
        mBinding?.lnToolbar?.btnTitleAction?.gone()
        mBinding?.lnToolbar?.btnTitleBack?.setOnDelayClickListener {
            handlerBackPress()
        }
        mBinding?.lnToolbar?.textTilte?.text = getStringNonNull(R.string.recycle_bin)
    }

    override fun nativeScreenLayout() = mBinding?.listItemBanner

    override fun trackingFragmentName(): String = "TrashFragment"

    override fun onFileOptionClick(document: MyDocument, position: Int) {
        // If the path no longer exists on disk, only a toast is shown and no sheet opens; if the
        // fragment has no context, nothing happens.
        if (File(document.path).exists()) {
            context?.let {
                val dialog = FileOptionDialog(it, document)
                dialog.optionClickListener = object : FileOptionClickListener() {
                    override fun onRestore(item: MyDocument) {
                        // Only the path is handed over, and the sheet is not dismissed here.
                        documentViewModel.restoreFromTrash(item.path)
                        CustomTracking.trackingScreenActive(dialog.context, trackingFragmentName(), "click_restore")
                    }

                    override fun onDelete(item: MyDocument) {
                        CustomTracking.trackingScreenActive(dialog.context, trackingFragmentName(), "click_delete")
                        // Here it is the fragment context from the let block. The trash-first
                        // constructor ties the callback to this fragment and gives it the option
                        // dialog to dismiss.
                        DeleteDialog(
                            it,
                            false,
                            TrashDeleteCallback(this@TrashFragment, dialog, item)
                        ).show()
                    }

                    override fun onInformation(item: MyDocument) {
                        dialog.dismiss()
                        // The info dialog is posted to the main looper 300 ms after the sheet is
                        // dismissed, and it uses the sheet's context.
                        Handler(Looper.getMainLooper()).postDelayed({
                            FileInfoDialog(dialog.context, item).show()
                        }, 300)
                        CustomTracking.trackingScreenActive(dialog.context, trackingFragmentName(), "click_file_info")
                    }
                }
                dialog.show()
                // A trashed document offers info, restore and delete, as the trash's option sheet
                // lays them out; the sheet's own binding hides restore.
                dialog.mBinding?.apply {
                    listOf(lnInfoShortcut, lnInfoShare, lnInfoPassword, lnInfoConvertToPDF, lnInfoConvertToDocx).forEach { it.gone() }
                    lnInfoRestore.visible()
                }
            }
        } else Toast.makeText(requireContext(), R.string.file_no_exist, Toast.LENGTH_SHORT).show()
    }

}
