/*
 * Click handler that switches the view mode dialog's color mode, picked by id: 0 is day, 1 is
 * night, and any other id is sepia. Each branch updates the dialog first and then notifies the
 * dialog's listener, cast to DocEditorFragment.
 */
package com.fendatec.editor.dialog

import android.view.View
import com.fendatec.editor.activity.DocEditorFragment

class ViewModeDialogLambda3 (private val currentMode: ViewModeDialog.ColorMode, private val dialog: ViewModeDialog,private val `$id`:Int) : Function1<View, Unit> {
    override fun invoke(it: View) {
        when (`$id`) {
            0->{
                // currentMode is captured at construction, so tapping the mode already in use does
                // nothing.
                if (currentMode != ViewModeDialog.ColorMode.DAY) {
                    dialog.changeColorMode(ViewModeDialog.ColorMode.DAY)
                    (dialog.viewModeListener as DocEditorFragment).onColorModeChange(ViewModeDialog.ColorMode.DAY)
                }
            }
            1->{
                if (currentMode != ViewModeDialog.ColorMode.NIGHT) {
                    dialog.changeColorMode(ViewModeDialog.ColorMode.NIGHT)
                    (dialog.viewModeListener as DocEditorFragment).onColorModeChange(ViewModeDialog.ColorMode.NIGHT)
                }
            }
            else -> {
                if (currentMode != ViewModeDialog.ColorMode.SEPIA) {
                    dialog.changeColorMode(ViewModeDialog.ColorMode.SEPIA)
                    (dialog.viewModeListener as DocEditorFragment).onColorModeChange(ViewModeDialog.ColorMode.SEPIA)
                }
            }
        }
    }
}
