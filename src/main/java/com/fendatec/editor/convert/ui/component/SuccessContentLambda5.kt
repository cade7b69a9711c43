/*
 * Re-runs SuccessContent with the captured success state, the name-submit, back, open and share
 * callbacks, the confirm flag and the output path.
 */
package com.fendatec.editor.convert.ui.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.fendatec.editor.convert.ui.ConvertState

class SuccessContentLambda5(
  private val state: ConvertState.Success,
  private val onSubmitName: Function1<String, Unit>,
  private val onBackClick: Function0<Unit>,
  private val onOpenClick: Function0<Unit>,
  private val onShareClick: Function0<Unit>,
  private val needShowConfirm: Boolean,
  private val outputPath: String,
  private val changed: Int,
) : Function2<Composer, Int, Unit> {
  override fun invoke(p1: Composer, p2: Int) {
    // Only the Composer comes from the caller; p2 is not used, and the captured changed flags get
    // bit 1 set before updateChangedFlags.
    SuccessContent(state, onSubmitName, onBackClick, onOpenClick, onShareClick, needShowConfirm,
        outputPath, p1, updateChangedFlags(changed or 1))
  }
}
