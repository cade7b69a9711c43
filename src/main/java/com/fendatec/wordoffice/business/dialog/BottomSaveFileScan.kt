/*
 * Bottom sheet that, on bind, fills a default file name from the current time and sets the quality
 * bar to selectedProgress, with ViewModeDialogSeekBarListener watching the bar. Confirm passes the
 * dialog, the trimmed name and selectedProgress to callback's onSave. The sheet does not dismiss
 * itself here.
 */
package com.fendatec.wordoffice.business.dialog

import android.app.Activity
import com.fendatec.editor.dialog.ViewModeDialogSeekBarListener
import com.fendatec.wordoffice.base.BaseBottomSheetDialog
import com.fendatec.wordoffice.business.scanner.EditImageScannerCallback
import com.fendatec.wordoffice.databinding.DialogSaveFileScanBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.officedocument.word.docx.document.viewer.R

/**
 * Names the scanned PDF and picks its picture quality (0 to 3), then hands both to callback.
 */
class BottomSaveFileScan(activity: Activity) :
    BaseBottomSheetDialog<DialogSaveFileScanBinding>(activity, R.layout.dialog_save_file_scan) {

    var callback: EditImageScannerCallback? = null
    /**
     * Starts at 2; the bar is set from it on each bind.
     */
    var selectedProgress = 2
    var oldSelectedProgress = 2

    override fun getDialogName(): String = "BottomSaveFileScan"

    override fun bindData() {
        // The name is Scan_ followed by the current milliseconds, so each opening suggests a new
        // name.
        mBinding?.edFileName?.setText("Scan_${System.currentTimeMillis()}")
        mBinding?.sbQuality?.progress = selectedProgress
        mBinding?.sbQuality?.setOnSeekBarChangeListener(ViewModeDialogSeekBarListener(this, 1))
        mBinding?.tvConfirm?.setOnDelayClickListener {
            // An empty or missing field gives an empty name rather than null; trim strips
            // surrounding spaces.
            callback?.onSave(this, mBinding?.edFileName?.text?.toString()?.trim() ?: "", selectedProgress)
        }
    }
}
