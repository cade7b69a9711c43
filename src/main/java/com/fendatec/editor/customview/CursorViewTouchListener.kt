/*
 * Touch listener whose behaviour is chosen by classId. Id 0 serves CursorView: presses and drags
 * near the cursor cancel its pending fade, drags also pass y to onScrollCallback, and every event
 * is consumed. Any other id serves a signature dialog: each touch hides the hint and color row,
 * lifting enables the confirm text in blue, and events are not consumed.
 */
package com.fendatec.editor.customview

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import com.fendatec.editor.dialog.RequestSaveDialog
import com.fendatec.wordoffice.databinding.DialogSignatureBinding
import com.fendatec.wordoffice.extension.gone
import com.officedocument.word.docx.document.viewer.R

class CursorViewTouchListener(
  public val owner: Any,
  public val target: KeyEvent.Callback,
  public val `classId`: Int,
) : View.OnTouchListener {
  override fun onTouch(view: View?, event: MotionEvent): Boolean {
    when (this.`classId`) {
      0 -> {
        val cursorView = owner as CursorView
        val cursor = target as AppCompatImageView
        when (event.action) {
          MotionEvent.ACTION_DOWN -> {
            if (CursorView.isTouchInsideView(event, cursor)) {
                cursorView.cursorUpdateJob?.cancel()
            }
          }
          MotionEvent.ACTION_MOVE -> {
            if (CursorView.isTouchInsideView(event, cursor)) {
                cursorView.cursorUpdateJob?.cancel()
              cursorView.onScrollCallback?.invoke(event.y)
            }
          }
        }
        // Consuming ACTION_DOWN keeps the gesture coming to this listener, so ACTION_MOVE events
        // arrive.
        return true
      }
      else -> {
        val binding = owner as DialogSignatureBinding
        val dialog = target as RequestSaveDialog
        binding.tvSignHint.gone()
        binding.lnSignColor.gone()
        if (event.action == MotionEvent.ACTION_UP) {
          ResourcesCompat.getColor(dialog.context.resources, R.color.blue, null).let {
            binding.tvSignalConfirm.setTextColor(it)
            binding.tvSignalConfirm.setEnabled(true)
          }
        }
        // Returning false lets the touched view handle the event as well.
        return false
      }
    }
  }
}
