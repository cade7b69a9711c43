/*
 * Clears the image tint on one of three shortcut buttons when a popup closes, picked by classId: 0
 * text format, 1 shape color, any other value font color.
 */
package com.fendatec.editor.activity

import android.widget.PopupWindow
import com.fendatec.wordoffice.databinding.LayoutReadShortSlideBinding

class ShortActionDismissListener (private val binding: LayoutReadShortSlideBinding,
                                          private val classId: Int) :
        PopupWindow.OnDismissListener {
        override fun onDismiss() {
            when(classId) {
                0 -> binding.btnShortTextFormat.imageTintList = null
                1 -> binding.btnShortShapeColor.imageTintList = null
                else -> binding.btnShortFontColor.imageTintList = null
            }
        }

    }
