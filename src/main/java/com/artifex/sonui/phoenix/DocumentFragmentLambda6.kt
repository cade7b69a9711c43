/*
 * Dialog-click adapter with no captured state, so only the dialog and the clicked button index
 * reach the static callback. classId 0 chooses the first callback and any other value the second.
 */
package com.artifex.sonui.phoenix

import android.content.DialogInterface

public final class DocumentFragmentLambda6(private val classId:Int) : DialogInterface.OnClickListener{
    override public fun onClick(dialog:DialogInterface, which:Int) {
        when (classId){
            0 -> DocumentFragment.`$r8$lambda$gCXytEeh3DPn8J97JIVA30Efles`(dialog,which)
            else -> DocumentFragment.`$r8$lambda$PSwBw0z8lEDU_vYfz7cIx4GBess`(dialog,which)
        }
    }
}
