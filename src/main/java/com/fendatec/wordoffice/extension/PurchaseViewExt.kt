package com.fendatec.wordoffice.extension

import android.graphics.Paint
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper

/** The price text without its digits: the currency sign. */
fun String.digitsNonStrip() = this.filterNot { it in '0'..'9' || it == '.' }

/** The price text with its digits only. */
fun String.stripNonDigits() = this.filterNot { !(it in '0'..'9' || it == '.') }

/** The text, or [default] when there is none. */
fun String?.ifNullOfEmpty(default: String): String = if (this.isNullOrEmpty()) default else this

/** Draws the text struck through, as an old price. */
fun TextView.toStrikeThru() {
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}

fun TextView.setTextHtml(html: String) {
    text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

/** Gives the scroll view a bounce at its ends. */
fun ScrollView.setUpOverScroll() {
    OverScrollDecoratorHelper.setUpOverScroll(this)
}
