package com.fendatec.openai.base.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The AI chat's answer text: animateText writes the text out a few characters at a time, as if
 * typed, then tells mOnAnimateFinished.
 */
class CommonTextViewWriting @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    var mOnAnimateFinished: (() -> Unit)? = null

    private var fullText: CharSequence = ""
    private var shown = 0

    private val writer = object : Runnable {
        override fun run() {
            shown = (shown + 3).coerceAtMost(fullText.length)
            text = fullText.subSequence(0, shown)
            if (shown < fullText.length) postDelayed(this, 30L) else mOnAnimateFinished?.invoke()
        }
    }

    fun animateText(text: CharSequence) {
        removeCallbacks(writer)
        fullText = text
        shown = 0
        post(writer)
    }
}
