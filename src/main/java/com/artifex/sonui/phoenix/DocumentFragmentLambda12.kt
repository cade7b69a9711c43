/*
 * Bridges a save or export completion to one of four static handlers picked by classId, passing
 * the completion code and reason along. Fields are stored under broad types so one class can carry
 * each caller's arguments, and each branch casts them back.
 */
package com.artifex.sonui.phoenix

import android.app.ProgressDialog
import android.net.Uri
import android.view.View
import com.artifex.solib.SODocSaveListener
import com.artifex.sonui.editor.SOSaveAsComplete

/**
 * listener holds either a ProgressDialog or a PDFDocumentFragment, both of which implement
 * View.OnCreateContextMenuListener. location is a String path or a Uri, both of which are
 * Comparable.
 */
public final class DocumentFragmentLambda12(private val listener: View.OnCreateContextMenuListener, private val owner: Any, private val location: Comparable<*>, private val extra: Any, private val classId:Int) : SODocSaveListener{
    override public fun onComplete(code:Int, reason:Int) {
        when (classId){
            // Each branch's casts must match what its creator passed for that classId. A mismatch
            // throws ClassCastException only when onComplete runs.
            0 -> DocumentFragment.`$r8$lambda$Kp_XU0_BKvPV3qQR6kNyNxwLRQQ`(listener as ProgressDialog,owner as DocumentFragment,location as String?,extra as Runnable,code,reason)
            1 -> DocumentFragment.`$r8$lambda$DKl7w1yJXhVMact59ZV5KJ0ORPM`(listener as ProgressDialog,owner as DocumentFragment,location as String?,extra as String,code,reason)
            // Used by DocumentFragmentSaveAsPdfListener, with a temporary file path as location
            // and the destination Uri as extra.
            2 -> DocumentFragmentSaveAsPdfListener.onExportComplete(listener as ProgressDialog,owner as DocumentFragment,location as String,extra as Uri,code,reason)
            else -> PDFDocumentFragmentSetupMenuOptions4SaveAsHandler1.`$r8$lambda$vgQdHOtB6uABjon6jBNJP4kC3lI`(listener as PDFDocumentFragment,owner as PDFDocumentFragmentSetupMenuOptions4,location as Uri,extra as SOSaveAsComplete,code,reason)
        }
    }
}
