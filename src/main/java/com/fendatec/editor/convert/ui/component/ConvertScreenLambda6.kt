/*
 * Re-runs ConvertScreen with the captured state, callback, permission flag and storage path,
 * taking only the Composer from the caller.
 */
package com.fendatec.editor.convert.ui.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.fendatec.editor.convert.ui.ConvertState
import com.moloco.sdk.internal.publisher.m

class ConvertScreenLambda6(
  private val state: ConvertState,
  private val onAction: m.b,
  private val allGranted: Boolean,
  private val storagePath: String,
  private val changed: Int,
) : Function2<Composer, Int, Unit> {
  override fun invoke(p1: Composer, p2: Int) {
    // The p2 argument is not used; the captured changed flags get bit 1 set before
    // updateChangedFlags.
    ConvertScreen(state, onAction, allGranted, storagePath, p1, updateChangedFlags(changed or 1))
  }
}
