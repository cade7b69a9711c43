package com.sysafen.officemanager.actioncontrol.uicontrol.pdf.form

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

/**
 * Lets an edit of a form field's text through only when the whole text after it still matches the
 * pattern; any other edit is dropped.
 */
class RegexInputFilter(regex: String) : InputFilter {
    private val pattern = Pattern.compile(regex)

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString())
        return if (pattern.matcher(result).matches()) null else ""
    }
}
