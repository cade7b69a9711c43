/*
 * Handles a cancelled dialog in one of three ways chosen by classId. It passes the dialog to a
 * DocumentFragment callback, leaves DocumentEditorActivity for MainActivity, or refreshes the
 * permission view of the document fragment inside MainActivity.
 */
package com.artifex.sonui.phoenix

import android.content.DialogInterface
import android.content.Intent
import com.fendatec.editor.activity.DocumentEditorActivity
import com.fendatec.wordoffice.business.main.MainActivity

public final class DocumentFragmentLambda7(private val owner: Any, private val classId:Int) : DialogInterface.OnCancelListener{
    override public fun onCancel(dialog:DialogInterface) {
        when (classId){
            0 -> DocumentFragment.`$r8$lambda$qc5FHFHNRDXTfTuu9w2A3O0o5HA`((owner as DocumentFragment),dialog)
            1 -> {
                // Return to the main screen without asking for permission again
                val activity = owner as DocumentEditorActivity
                val intent = Intent(activity, MainActivity::class.java)
                intent.putExtra("should_show_permission", false)
                // REORDER_TO_FRONT brings a running MainActivity forward instead of stacking a new
                // one, and finish() then drops the editor activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                activity.startActivity(intent)
                activity.finish()
            }
            else -> {
                val activity = owner as MainActivity
                // Passes true to updateUIPermissionView and, unlike branch 1, leaves the current
                // activity open.
                activity.getMainFragment().getDocFragment().updateUIPermissionView(true)
            }
        }
    }
}
