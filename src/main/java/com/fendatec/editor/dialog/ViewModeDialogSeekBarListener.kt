/*
 * SeekBar listener serving two dialogs by id. Id 0 drives brightness in the view mode dialog, and
 * any other id tracks a save quality step in BottomSaveFileScan. For the second case,
 * onProgressChanged keeps the previous and the current step. onStopTrackingTouch then uses them to
 * roll the bar back when a locked premium level is chosen.
 */
package com.fendatec.editor.dialog

import android.widget.SeekBar
import com.fendatec.editor.activity.DocEditorFragment
import com.fendatec.iap.AdsConstant
import com.fendatec.wordoffice.base.BaseBottomSheetDialog
import com.fendatec.wordoffice.business.dialog.BottomSaveFileScan
import com.fendatec.wordoffice.business.scanner.EditImageScannerFragment

class ViewModeDialogSeekBarListener (private val owner: BaseBottomSheetDialog<*>,private val `$id`:Int
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        when (`$id`) {
            0->{
                // Only user drags act. For example, progress 40 gives 0.4, which goes both to the
                // window's screenBrightness and to the document view model.
                if (fromUser) {
                    val percentProgress = progress / 100f
                    val dialog=owner as ViewModeDialog
                    dialog.activity.window?.let {
                        it.attributes = it.attributes.apply {
                            screenBrightness = percentProgress
                        }
                    }

                    ((dialog.viewModeListener) as DocEditorFragment).documentViewModel.updateBrightness(
                        percentProgress
                    )
                }
            }
            else->{
                val dialog=owner as BottomSaveFileScan
                // The previous step is saved before it is overwritten, even for programmatic
                // changes, so the roll-back below has a value to restore.
                dialog.oldSelectedProgress = dialog.selectedProgress
                dialog.selectedProgress = progress
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        when (`$id`) {
            0->{}
            else->{
                val dialog=owner as BottomSaveFileScan
                val callback=dialog.callback
                if (callback!=null) {
                    val saveQuality=dialog.selectedProgress
                    // When features are not unlocked, step 3 opens the premium prompt. Setting the
                    // bar back to the prior step calls onProgressChanged again, which updates both
                    // stored steps.
                    if (!AdsConstant.isUnlockFeature && saveQuality == 3) {
                        (callback.fragment as EditImageScannerFragment).startPremiumCustomTier(
                            "save_scan_max_quality", null
                        )
                        seekBar?.progress = dialog.oldSelectedProgress
                    }
                }
            }
        }
    }
}
