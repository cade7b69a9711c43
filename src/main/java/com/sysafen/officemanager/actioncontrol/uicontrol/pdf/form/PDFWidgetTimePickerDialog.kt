/*
 * Lets the user pick a time for a PDF form field and stores it as that field's text.
 * showTimePicker opens the dialog. When the user confirms, the listener formats the time with the
 * field's converted format, writes it through updateAnnotation while keeping the item's colors and
 * opacity, and then calls the optional modify callback.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.pdf.form

import android.app.Activity
import android.app.TimePickerDialog
import com.privenex.office.evengine.CoCoreFunctionInterface
import com.privenex.office.evengine.EV
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class PDFWidgetTimePickerDialog(
    val activity: Activity,
    private val coreFunctionInterface: CoCoreFunctionInterface,
    private val valout_item: EV.PDF_ANNOT_ITEM
) {
    /**
     * Optional: when it is unset, the annotation is still updated but nothing is notified.
     */
    private var pdfWidgetModifyCallBack: PDFWidgetModifyCallBack? = null
    fun setPdfWidgetModifyCallBack(pdfWidgetModifyCallBack: PDFWidgetModifyCallBack) {
        this.pdfWidgetModifyCallBack = pdfWidgetModifyCallBack
    }

    fun showTimePicker() {
        val dateAndTimePicker = Calendar.getInstance()
        val listener = TimePickerDialog.OnTimeSetListener { view, hour, min ->
            val selectCalendar = Calendar.getInstance()
            // The date and seconds stay at the current moment; only the hour and minute come from
            // the dialog.
            selectCalendar.timeInMillis = System.currentTimeMillis()
            selectCalendar[Calendar.HOUR_OF_DAY] = hour
            selectCalendar[Calendar.MINUTE] = min
            val szLocaleName = getConvertJavaDateFormat(valout_item.szEditTextFormat)
            val defaultDate = selectCalendar.timeInMillis
            // The activity's locale decides localized text such as the am/pm marker.
            val displayFormat = SimpleDateFormat(szLocaleName, activity.resources.configuration.locale)
            val dateString = displayFormat.format(Date(defaultDate))
            coreFunctionInterface.updateAnnotation(
                valout_item.pAnnot, "", valout_item.color,
                valout_item.opacity, valout_item.fillColor, dateString
            )
            // Runs only after the update call has been made.
            pdfWidgetModifyCallBack?.onPdfWidgetModified()
        }
        // Opens at the current time in 24-hour mode; the listener runs only when the user
        // confirms.
        TimePickerDialog(
            activity, listener,
            dateAndTimePicker[Calendar.HOUR_OF_DAY], dateAndTimePicker[Calendar.MINUTE], true
        ).show()
    }

    // Converts a PDF form date format into a SimpleDateFormat pattern:
    // PDF uses 'm' for month, 'M' for minutes and 't' for the am/pm marker.
    private fun getConvertJavaDateFormat(pdfDateFormat: String): String {
        val p_convertFormat = StringBuilder()
        var i = 0
        val length = pdfDateFormat.length
        // Each character is mapped on its own, and unmatched ones pass through, so "HH:MM tt"
        // becomes "HH:mm aa".
        while (i < length) {
            when (pdfDateFormat[i]) {
                'M' -> p_convertFormat.append('m')
                'm' -> p_convertFormat.append('M')
                't' -> p_convertFormat.append('a')
                else -> p_convertFormat.append(pdfDateFormat[i])
            }
            i++
        }
        return p_convertFormat.toString()
    }
}
