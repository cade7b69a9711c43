/*
 * One callback object serves DocEditorFragment in several roles, and classId picks how the result
 * callbacks behave. With 0, success opens the Wi-Fi settings screen and failure does nothing. With
 * any other value, success hands the received string to the document view as a password, and
 * failure clears needShowAd and calls prefinishDocView. The tap callbacks drive the keyboard, the
 * cursor and the bottom read bar of the same fragment.
 */
package com.fendatec.editor.activity

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.fendatec.editor.DocEditorActionListener
import com.artifex.sonui.editor.TextSelectionListener
import com.artifex.sonui.editor.Utilities
import com.fendatec.wordoffice.listener.SimpleActionCallback
import com.officedocument.word.docx.document.viewer.R

class DocEditorCallback(private val fragment: DocEditorFragment, private val classId: Int) : SimpleActionCallback, TextSelectionListener, DocEditorActionListener {

    override fun onSuccess(any: Any?) {
        when (classId) {
            0 -> {
                val enable = any as Boolean
                val wifiIntent = Intent(Settings.ACTION_WIFI_SETTINGS)
                fragment.startActivity(wifiIntent)
            }
            else -> {
                // The cast throws ClassCastException if the data is not a String, and that
                // includes null.
                val pass = any as String
                fragment.mDocumentView?.providePassword(pass)
            }
        }
    }

    override fun onFailure(any: Any?) {
        when (classId) {
            0 -> {}
            else -> {
                val err = any as String
                fragment.needShowAd = false
                fragment.prefinishDocView()
            }
        }
    }

    override fun onDoubleTap() {}

    override fun onDoubleTapText(focusView: View) {
        fragment.mDocumentView?.selectionAsText
    }

    override fun onStopSelection(focusView: View) {
        fragment.mDocumentView?.selectionAsText
    }

    override fun onSingleTapEdit(dX: Float, dY: Float) {
        // The keyboard appears only when the bottom panel is collapsed and the document view
        // exists and is in edit mode.
        if (fragment.isBottomCollapse && fragment.mDocumentView != null && fragment.mDocumentView!!.isEditMode) {
            Utilities.showKeyboard(fragment.context)
        }
    }

    override fun onSingleTapView(dX: Float, dY: Float) {
        fragment.fadeOutPageView()
        val binding = fragment.mBinding
        binding?.cursor?.updatePositionCursor(
            if (binding != null && binding.cursor != null) binding.cursor.findViewById<AppCompatImageView>(
                R.id.cursorView
            ).y else 0f
        )
        // Passes true only when the read-mode bar exists and is hidden; a null binding or a
        // visible bar passes false.
        fragment.changeBottomReadView(if (fragment.mBinding != null && fragment.mBinding!!.bottomReadMode != null && fragment.mBinding!!.bottomReadMode.visibility != View.VISIBLE) true else false)
    }
}
