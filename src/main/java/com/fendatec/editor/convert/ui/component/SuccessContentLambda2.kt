/*
 * Serves two callbacks chosen by classId: id 0 handles a keyboard action by submitting the current
 * fileName value, and any other id stores the selected value into fileName and then submits it.
 */
package com.fendatec.editor.convert.ui.component

import androidx.compose.foundation.text.KeyboardActionRunner
import androidx.compose.runtime.MutableState
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a

class SuccessContentLambda2(
  private val onSubmitName: Function1<Any, Unit>,
  private val fileName: MutableState<Any>,
  private val `classId`: Int,
) : Function1<Any, Unit> {
  override fun invoke(p1: Any) {
    when (this.`classId`) {
      0 -> {
        val it = p1 as KeyboardActionRunner
        // The value is cast to String, so a non-String value throws ClassCastException.
        onSubmitName(fileName.value as String)
      }
      else -> {
        val selectedType = p1 as a.a.c
        fileName.value = selectedType
        onSubmitName(selectedType)
      }
    }
  }
}
