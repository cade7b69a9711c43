/*
 * Wraps a no-argument callback that forwards one fixed ConvertUserAction to action, with classId
 * choosing that action when the instance is built, so one class serves several click handlers.
 */
package com.fendatec.editor.convert.ui.component

import com.fendatec.editor.convert.ui.ConvertUserAction
import com.moloco.sdk.internal.publisher.m

class ConvertScreenLambda1(private val action: m.b, private val `classId`: Int) : Function0<Unit> {
  override fun invoke() {
    // Id 0 dispatches ClickClose, 1 ClickShareFile, and every other id ClickOpenFile.
    when (this.`classId`) {
      0 -> {
        action.invoke(ConvertUserAction.ClickClose)
      }
      1 -> {
        action.invoke(ConvertUserAction.ClickShareFile)
      }
      else -> {
        action.invoke(ConvertUserAction.ClickOpenFile)
      }
    }
  }
}
