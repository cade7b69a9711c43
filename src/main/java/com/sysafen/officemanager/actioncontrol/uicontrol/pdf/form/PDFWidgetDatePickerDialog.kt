/*
 * Lets the user pick a date for a PDF form field and writes it back as the field's text through
 * the core engine. showDatePicker opens the system date dialog set to today. When a date is
 * chosen, the field's format string is converted to a Java pattern. The date is formatted in the
 * activity's locale and stored on the annotation with updateAnnotation, and then the optional
 * modify callback is notified.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.pdf.form

import android.app.Activity
import android.app.DatePickerDialog
import android.widget.DatePicker

import com.privenex.office.evengine.CoCoreFunctionInterface
import com.privenex.office.evengine.EV

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class PDFWidgetDatePickerDialog(val activity: Activity, private val coreFunctionInterface: CoCoreFunctionInterface, private val valout_item: EV.PDF_ANNOT_ITEM) {

    /**
     * Optional listener, null until setPdfWidgetModifyCallBack is called; without it a chosen date
     * is still written but nobody is told.
     */
    private var pdfWidgetModifyCallBack: PDFWidgetModifyCallBack? = null

    fun setPdfWidgetModifyCallBack(pdfWidgetModifyCallBack: PDFWidgetModifyCallBack) {
        this.pdfWidgetModifyCallBack = pdfWidgetModifyCallBack
    }

    fun showDatePicker() {
        val calendar = Calendar.getInstance()
        // The dialog opens on the device's current year, month and day.
        DatePickerDialog(activity, object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                val calendar = Calendar.getInstance()
                // Starting from the current time keeps the present hour, minute and second, so a
                // format that also shows time prints the picking moment on the chosen day.
                calendar.setTimeInMillis(System.currentTimeMillis())
                calendar.set(Calendar.YEAR, year)
                // monthOfYear is zero-based like Calendar.MONTH, so it is set without adjustment.
                calendar.set(Calendar.MONTH, monthOfYear)
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                val pdfDateFormat = valout_item.szEditTextFormat
                val javaDateFormat = getConvertJavaDateFormat(pdfDateFormat)

                val date = calendar.getTimeInMillis()
                // The activity's configuration locale decides month names and AM/PM markers in the
                // result.
                val sdf = SimpleDateFormat(javaDateFormat, activity.resources.configuration.locale)
                val resultDate = sdf.format(Date(date))
                // Colour, opacity and fill colour are passed back as read from the item, with the
                // formatted date as the new text.
                coreFunctionInterface.updateAnnotation(valout_item.pAnnot, "", valout_item.color, valout_item.opacity, valout_item.fillColor, resultDate)

                val pdfWidgetModifyCallBack = this@PDFWidgetDatePickerDialog.pdfWidgetModifyCallBack
                pdfWidgetModifyCallBack?.onPdfWidgetModified()
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    // PDF date formats use 'M' for minutes, 'm' for months and 't' for AM/PM; Java swaps the first two and uses 'a'.
    private fun getConvertJavaDateFormat(pdfDateFormat: String): String {
        // Each character is mapped on its own, so "mm/dd/yyyy" becomes "MM/dd/yyyy" and "h:MM tt"
        // becomes "h:mm aa"; every other character is copied unchanged.
        val buf = StringBuilder()
        for (i in 0 until pdfDateFormat.length) {
            when (pdfDateFormat[i]) {
                'M' -> buf.append('m')
                'm' -> buf.append('M')
                't' -> buf.append('a')
                else -> buf.append(pdfDateFormat[i])
            }
        }
        return buf.toString()
    }

}
