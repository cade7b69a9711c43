/*
 * Immutable value pairing a list entry's text with its checked state.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.pdf.form

data class PDFWidgetListItem(val text: String, val isChecked: Boolean)
