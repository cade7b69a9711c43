/*
 * Adapts a PermissionUtils callback for DocEditorFragment, where the secondary constructor that is
 * chosen fixes classId and so decides how onGranted uses the stored callback. A Function0 is
 * simply invoked. A DocEditorFragmentOnAuthor1 is instead handed, together with the fragment, to
 * the completion object of a save on the fragment's DocumentView. A denial shows the same
 * permission-explanation toast for either id.
 */
package com.fendatec.editor.activity

import android.widget.Toast
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.R
import com.google.ik_sdk.t.FExternalSyntheticLambda0
import com.fendatec.wordoffice.utility.PermissionUtils

// classId 0 runs a plain callback once permission is granted, classId 1 saves the document first
class DocEditorFragmentOnShare1 private constructor(
    private val classId: Int,
    private val fragment: DocEditorFragment,
    private val templatePmsCallback: Any
) :
    PermissionUtils.PermissionCallback {

    /**
     * Pairs the DocEditorFragmentOnAuthor1 callback with id 1, so granting permission saves the
     * document before anything else happens.
     */
    constructor(fragment: DocEditorFragment, callback: DocEditorFragmentOnAuthor1) : this(1, fragment, callback)

    constructor(fragment: DocEditorFragment, callback: Function0<*>) : this(0, fragment, callback)

    override fun onDenied() {
        when (this.classId) {
            0 -> Toast.makeText(
                fragment.getContext(),
                fragment.getContext()?.getString(R.string.sodk_editor_permission_why),
                Toast.LENGTH_SHORT
            )
                .show()

            else -> Toast.makeText(
                fragment.getContext(),
                fragment.getContext()?.getString(R.string.sodk_editor_permission_why),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    override fun onGranted() {
        when (this.classId) {
            0 -> (this.templatePmsCallback as Function0<*>).invoke()

            else -> {
                val callback = this.templatePmsCallback as DocEditorFragmentOnAuthor1
                val documentView: DocumentView? = fragment.mDocumentView
                // When mDocumentView is null, nothing is saved and the stored callback never runs.
                documentView?.save(FExternalSyntheticLambda0(6, callback, fragment))
            }
        }
    }
}
