/*
 * Serves as the base for the bottom-panel tab fragments hosted inside a DocEditorFragment. On
 * bindView it first sets up button backgrounds. Then, only when the parent's document view reports
 * a successful NUI init, it refreshes the premium buttons and, if the document view is also
 * initialised, the tab's UI. It also offers a click helper, and reads the file path and user type
 * from the parent, with fallbacks when there is no such parent.
 */
package com.fendatec.editor.bottom

import android.view.View

import androidx.databinding.ViewDataBinding

import com.artifex.sonui.editor.DocumentView
import com.fendatec.editor.activity.DocEditorFragment
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.extension.setOnDelayClickListener

abstract class BaseBottomFragment<T : ViewDataBinding>(layoutId: Int) : BaseFragment<T>(layoutId) {

    var pendingTask: (() -> Unit)? = null

    override fun observeData() {

    }

    fun View.setOnWaitClickListener(block: (View) -> Unit) {
        // Click handling goes through setOnDelayClickListener with useActor set to false, and the
        // clicked view itself is handed to block.
        setOnDelayClickListener(useActor = false) {
            block.invoke(this@setOnWaitClickListener)
        }
    }

    /**
     * A member extension compiles to a JVM method taking the receiver View first, which has the
     * same signature as this overload; the JvmName keeps the two apart.
     */
    @JvmName("setOnWaitClickListenerOf")
    fun setOnWaitClickListener(view: View, action: (View) -> Unit) = view.setOnWaitClickListener(action)

    override fun bindView() {
        setupButtonBackground()
        // The cast is safe, so with any other parent only setupButtonBackground runs.
        val docEditorFragment = parentFragment as? DocEditorFragment
        docEditorFragment?.mDocumentView?.also { documentView ->
            if (documentView.isNUIDocViewInitSuccess()) {
                if (documentView.isDocViewInitSuccess()) {
                    updateBottomUI(documentView)
                }
                // This call runs even when isDocViewInitSuccess is false, as long as the NUI init
                // succeeded.
                updateButtonPremium()
            }
        }
    }

    open fun updateButtonPremium() {

    }

    open fun setupButtonBackground() {

    }

    abstract fun updateBottomUI(documentView: DocumentView)

    val userFilePath: String?
        get() {
        val docEditorFragment = parentFragment as? DocEditorFragment
        return if (docEditorFragment != null) {
            docEditorFragment.userFilePath
        } else {
            // Without a DocEditorFragment parent, the path comes from the activity intent's data
            // URI. It is null if there is no activity, intent or data.
            activity?.intent?.data?.path
        }
    }

    val userType: String
        get() {
        val docEditorFragment = parentFragment as? DocEditorFragment
        return if (docEditorFragment != null) {
            docEditorFragment.userType
        } else {
            "normal"
        }
    }
}
