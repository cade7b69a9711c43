package com.fendatec.editor.convert.ui.component

import com.fendatec.editor.convert.ui.ConvertUserAction
import com.moloco.sdk.internal.publisher.m

class ConvertScreenLambda1(private val action: m.b, private val `classId`: Int) : Function0<Unit> {
  override fun invoke() {
    // Ids 0 and 1 both dispatch ClickClose, and every other id dispatches ClickOpenFile.
    when (this.`classId`) {
      0 -> {
        action.invoke(ConvertUserAction.ClickClose)
      }
      1 -> {
        action.invoke(ConvertUserAction.ClickClose)
      }
      else -> {
        action.invoke(ConvertUserAction.ClickOpenFile)
      }
    }
  }
}
