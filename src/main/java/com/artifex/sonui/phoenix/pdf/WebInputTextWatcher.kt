package com.artifex.sonui.phoenix.pdf

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText

/**
 * Enables the web link dialog's OK button only while the typed address is a valid URL.
 */
class WebInputTextWatcher(private val input: EditText, private val selector: PdfLinkSelector, private val ok: Button) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        selector.setButtonEnable(ok, selector.IsValidUrl(input.text.toString()))
    }
}
