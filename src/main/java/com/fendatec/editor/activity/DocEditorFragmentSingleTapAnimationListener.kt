/*
 * Hides the given label once its animation ends and ignores start and repeat.
 */
package com.fendatec.editor.activity

import android.view.animation.Animation
import android.widget.TextView
import com.fendatec.wordoffice.extension.gone

class DocEditorFragmentSingleTapAnimationListener(
    private val label: TextView
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
    }

    /**
     * Hiding at the end rather than the start keeps the label visible for the whole animation.
     */
    override fun onAnimationEnd(animation: Animation?) {
        label.gone()
    }

    override fun onAnimationRepeat(animation: Animation?) {

    }
}
