/*
 * Dismiss listener whose behaviour depends on the id. For id 0 it saves the view mode sheet's
 * brightness, continuous scrolling and show-page settings. For any other id it reports failure to
 * a FileInfoDialog's document when the captured flag is still false.
 */
package com.fendatec.editor.dialog

import android.content.DialogInterface
import com.fendatec.wordoffice.business.dialog.FileInfoDialog
import com.fendatec.wordoffice.databinding.BotsheetViewModeBinding
import kotlin.jvm.internal.Ref

class ViewModeDialogLambda8 (private val `$id`:Int,private val first: Any,private val second:Any) :DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (`$id`) {
            0->{
                val dialog=first as ViewModeDialog
                val binding=second as BotsheetViewModeBinding
                // Progress is stored as a fraction, so 75 becomes 0.75. If settingPref is null,
                // the safe calls skip every write.
                dialog.settingRepository.settingPref?.edit()
                    ?.putFloat(dialog.settingRepository.keyBrightness, binding.sbBrightness.progress.toFloat() / 100)
                    ?.apply()
                dialog.settingRepository.settingPref?.edit()
                    ?.putBoolean(
                        dialog.settingRepository.keyContinuousScrolling,
                        binding.checkboxContinuousScrolling.isChecked
                    )
                    ?.apply()
                dialog.settingRepository.settingPref?.edit()
                    ?.putBoolean(dialog.settingRepository.keyShowPage, binding.checkboxShowPage.isChecked)
                    ?.apply()
            }
            else->{
                val dialogRef=first as Ref.BooleanRef
                val dialog=second as FileInfoDialog
                // A false flag at dismiss sends onFailure with code 0; a null document skips the
                // call.
                if(!dialogRef.element){
                    dialog.document?.onFailure(0)
                }
            }
        }
    }
}
