/*
 * Applies a picked color string to the current selection of the office view and serves as the pick
 * callback of the color grids. The classId given at construction fixes which selection property
 * every pick writes.
 */
package com.fendatec.editor.activity

import com.artifex.sonui.editor.DocumentViewOffice
import com.fendatec.wordoffice.listener.SingleActionCallback

class DocEditorFragmentColorCallback(
    private val office: DocumentViewOffice,
    private val classId: Int,
) :
    SingleActionCallback {
    // classId 0 sets the font color, otherwise the background color
    override fun onAction(objects: Any) {
        // A payload that is not a String throws ClassCastException here.
        val value = objects as String
        when(this.classId){
            0->{
                when(this.classId){
                    0 -> office.selectionFontColor = value
                    else -> office.selectionBackgroundColor = value
                }
            }
            else->{
                when(this.classId){
                    0 -> office.selectionFontColor = value
                    else -> office.selectionBackgroundColor = value
                }
            }
        }
    }
}
