/*
 * Click listener that holds three captured values plus a classId and hands them, with the clicked
 * view, to a static callback. Ids 0 and 1 go to DocumentFragment handlers with a FrameLayout,
 * LinearLayout and fragment. Any other id goes to InkColorFragment with an Int, an
 * InkColorFragment and a Button.
 */
package com.artifex.sonui.phoenix

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout

public final class DocumentFragmentLambda4 : View.OnClickListener{
    private val classId:Int
    private val target:View
    private val extra:Any
    private val owner:Any

    constructor(classId:Int, view:View, owner:Any, extra:Any) {
        this.classId = classId
        this.owner = owner
        this.extra = extra
        this.target = view
    }

    /**
     * Shorthand for id 1 that places frame, layout and fragment in the target, extra and owner
     * slots the id-1 branch casts.
     */
    constructor(frame:FrameLayout, layout:LinearLayout, fragment:DocumentFragment) {
        this.classId = 1
        this.target = frame
        this.extra = layout
        this.owner = fragment
    }

    override public fun onClick(v:View) {
        when (classId){
            // For the else branch, owner must hold a boxed Int, so those listeners are built with
            // the general constructor.
            0 -> DocumentFragment.`$r8$lambda$2CkLhInG5o5oTMBRDzBb9x51NyQ`((target as FrameLayout),(extra as LinearLayout),(owner as DocumentFragment),v)
            1 -> DocumentFragment.`$r8$lambda$H4_OmQ7chvL3GCHs07196QThuGI`((target as FrameLayout),(extra as LinearLayout),(owner as DocumentFragment),v)
            else -> InkColorFragment.`$r8$lambda$r4NTaeePNA6cjME7y6_EzyzuVqo`((owner as Int),(extra as InkColorFragment),(target as Button),v)
        }
    }
}
