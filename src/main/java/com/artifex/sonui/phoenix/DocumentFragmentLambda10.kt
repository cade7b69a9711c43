/*
 * Adapts two DocumentFragment dialog-click callbacks to DialogInterface.OnClickListener. classId 0
 * selects the first and any other value the second, and the fragment, dialog and button index pass
 * through unchanged.
 */
package com.artifex.sonui.phoenix

import android.content.DialogInterface

public final class DocumentFragmentLambda10(private val fragment: DocumentFragment, private val classId:Int) : DialogInterface.OnClickListener{
    override public fun onClick(dialog:DialogInterface, which:Int) {
        when (classId){
            0 -> DocumentFragment.`$r8$lambda$oj82jlsXzhqmq3iKAs6FFLdmE4M`(fragment,dialog,which)
            else -> DocumentFragment.`$r8$lambda$7RjrbatTC9cC8CIEAJzaMqVdyDc`(fragment,dialog,which)
        }
    }
}
