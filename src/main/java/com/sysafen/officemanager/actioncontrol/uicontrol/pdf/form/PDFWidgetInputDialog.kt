/*
 * Shows a text-entry dialog for a PDF form text field and writes the accepted text back to the
 * annotation. createDialog must run before show. It builds the EditText with the input type and
 * filters chosen by getEditText, fills it with the field's current text and wraps it in an
 * AlertDialog. show displays the dialog, sets the Accept button's first state and opens the soft
 * keyboard after a short delay. While the user types, onTextChanged enables Accept only for
 * non-empty text of the required length. Accepting calls updateAnnotation and then the optional
 * modify callback.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.pdf.form

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout

import com.privenex.office.evengine.CoCoreFunctionInterface
import com.privenex.office.evengine.EV
import com.privenex.util.EditorUtil
import com.officedocument.word.docx.document.viewer.R

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

class PDFWidgetInputDialog(val activity: Activity, private val coreFunctionInterface: CoCoreFunctionInterface, private val valout_item: EV.PDF_ANNOT_ITEM)
    : TextWatcher {
    /**
     * Values compared with the item's nEditTextType in getEditText; any other value leaves the
     * EditText with its default input type and no filters.
     */
    companion object {
        const val EDIT_TYPE_NONE = 0
        const val EDIT_TYPE_NUMBER = 1
        const val EDIT_TYPE_PERCENT = 2
        const val EDIT_TYPE_DATE = 3
        const val EDIT_TYPE_TIME = 4
        const val EDIT_TYPE_SPECIAL = 5
    }

    private var editText: EditText? = null
    private var dialog: AlertDialog? = null
    /**
     * Required digit count for special formats, where 0 means no length rule; only getEditText
     * sets it, so it is known once createDialog has run.
     */
    private var numberFormSize: Int = 0
    private var pdfWidgetModifyCallBack: PDFWidgetModifyCallBack? = null

    fun setPdfWidgetModifyCallBack(pdfWidgetModifyCallBack: PDFWidgetModifyCallBack) {
        this.pdfWidgetModifyCallBack = pdfWidgetModifyCallBack
    }

    fun createDialog() {
        // The watcher is added before setText, so the prefill already runs onTextChanged; dialog
        // is still null at that point, so show must set the button's first state itself.
        this.editText = getEditText(valout_item.nEditTextType, valout_item.nEditTextType_ex, valout_item.formTextMultiLine)
        editText?.let {
            it.addTextChangedListener(this)
            it.requestFocus()
            it.setText(valout_item.pText)
        }

        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.dm_text_input)
        // Accept reads the field at click time and commits whatever it holds; onTextChanged keeps
        // the button disabled while the text fails its checks.
        builder.setPositiveButton(R.string.string_ribbon_unit_name_track_change_accept, object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                commitTextToPDFWidget(editText?.text.toString())
            }
        })
        // Cancel has no listener, so it only closes the dialog and nothing is written.
        builder.setNegativeButton(com.google.sample.castcompanionlibrary.R.string.cancel, null)

        // The FrameLayout wrapper lets the EditText keep a 10 dp margin on each side, converted to
        // pixels by EditorUtil.dipToPixel.
        val container = FrameLayout(activity)

        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.leftMargin = EditorUtil.dipToPixel(activity, 10f)
        params.topMargin = EditorUtil.dipToPixel(activity, 10f)
        params.rightMargin = EditorUtil.dipToPixel(activity, 10f)
        params.bottomMargin = EditorUtil.dipToPixel(activity, 10f)

        editText?.let {
            it.layoutParams = params
        }
        container.addView(editText)

        builder.setView(container)
        dialog = builder.create()
    }

    /**
     * Returns a new EditText configured from the edit type, the format subtype and the multiline
     * flag; the special type also sets numberFormSize, which both Accept checks depend on.
     */
    private fun getEditText(textEditType: Int, textTypeEX: Int, isMultiLine: Boolean): EditText {
        val editText = EditText(activity)
        when (textEditType) {
            EDIT_TYPE_NONE -> if (isMultiLine) {
                editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                editText.imeOptions = 262144
                // Multiline fields show up to three lines, while single-line fields keep all text
                // on one line.
                editText.setMaxLines(3)
                editText.setSingleLine(false)
            } else {
                editText.inputType = InputType.TYPE_CLASS_TEXT
                editText.setSingleLine()
            }
            EDIT_TYPE_NUMBER, EDIT_TYPE_PERCENT -> {
                // Number and percent fields share a signed decimal keyboard. The pattern allows an
                // optional sign, digits and at most one separator, so "-12.5" matches but "1.2.3"
                // does not.
                editText.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_CLASS_NUMBER
                // Format types 0 and 1 use '.' as the decimal separator, the others ','
                when (textTypeEX) {
                    0, 1 ->
                        editText.filters = arrayOf(RegexInputFilter("^[+-]?\\d*(\\.?\\d*)$"))
                    else ->
                        editText.filters = arrayOf(RegexInputFilter("^[+-]?\\d*(\\,?\\d*)$"))
                }
            }
            // Date and time fields get only a matching keyboard here, with no pattern or length
            // rule, so any non-empty text can be accepted.
            EDIT_TYPE_DATE ->
                editText.inputType = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE
            EDIT_TYPE_TIME ->
                editText.inputType = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_TIME
            EDIT_TYPE_SPECIAL -> {
                editText.inputType = InputType.TYPE_CLASS_NUMBER
                // Special formats accept a fixed number of digits
                when (textTypeEX) {
                    0 -> {
                        // Each subtype pairs a digits-only pattern with a LengthFilter and stores
                        // the same count in numberFormSize; for example, subtype 0 takes at most 5
                        // digits and Accept stays off until exactly 5 are typed.
                        editText.filters = arrayOf(RegexInputFilter("(^[0-9]*$)"), InputFilter.LengthFilter(5))
                        numberFormSize = 5
                    }
                    1 -> {
                        editText.filters = arrayOf(RegexInputFilter("(^[0-9]*$)"), InputFilter.LengthFilter(9))
                        numberFormSize = 9
                    }
                    2 -> {
                        editText.filters = arrayOf(RegexInputFilter("(^[0-9]*$)"), InputFilter.LengthFilter(10))
                        numberFormSize = 10
                    }
                    3 -> {
                        editText.filters = arrayOf(RegexInputFilter("(^[0-9]*$)"), InputFilter.LengthFilter(9))
                        numberFormSize = 9
                    }
                    else -> {
                    }
                }
            }
        }
        return editText
    }

    /**
     * If createDialog has not run, dialog is null and nothing is shown.
     */
    fun show() {
        dialog?.let {
            it.show()
            // getButton returns the button only after the dialog is shown, so its first state is
            // set after show() rather than in createDialog.
            val positiveButton = it.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButton?.let {
                // Accept starts disabled when the field has no initial text or its digit count
                // breaks the length rule.
                it.isEnabled = (valout_item.pText != null && valout_item.pText.length > 0) &&
                        (numberFormSize == 0 || editText?.text?.length == numberFormSize)
            }
        }

        // The keyboard is requested after a 300 ms timer and delivered on the main thread, because
        // showIme works with views.
        Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer()
                .subscribe(object : Action1<Long> {
                    override fun call(t: Long?) {
                        EditorUtil.showIme(activity, editText)
                    }
                })
    }

    /**
     * Writes the text as the annotation's value, passing back the item's colour, opacity and fill
     * colour as read, then notifies the callback if one is set.
     */
    private fun commitTextToPDFWidget(text: String) {
        coreFunctionInterface.updateAnnotation(valout_item.pAnnot, "", valout_item.color, valout_item.opacity, valout_item.fillColor, text)
        pdfWidgetModifyCallBack?.onPdfWidgetModified()
    }

    /**
     * Runs on every edit, including the prefill. For example, with numberFormSize 9, eight digits
     * disable Accept and nine enable it; with no length rule only empty text disables it.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        var isValid: Boolean = true
        if (numberFormSize != 0 && s.length != numberFormSize) {
            isValid = false
        }
        if (s.length == 0) {
            isValid = false
        }

        dialog?.let {
            val positiveButton = it.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButton?.let {
                it.isEnabled = isValid
            }
        }
    }

    /**
     * Only onTextChanged is needed, so the other TextWatcher hooks are left empty.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }


}
