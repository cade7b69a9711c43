/*
 * One-method listener that the time picker calls after it updates a widget annotation.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.pdf.form

interface PDFWidgetModifyCallBack {
    fun onPdfWidgetModified()
}
