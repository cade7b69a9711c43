/*
 * Tab layout whose touch interception can be switched off: while swipeable is false,
 * onInterceptTouchEvent returns false, so the child tabs keep every touch instead of the layout
 * taking drags.
 */
package com.fendatec.editor.customview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.tabs.TabLayout

class LockableTabLayout(context: Context, attributes: AttributeSet) :
    TabLayout(context, attributes) {
    var swipeable = true

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (swipeable) {
            return super.onInterceptTouchEvent(event)
        } else {
            return false
        }
    }
}
