package com.fendatec.wordoffice.business.widget.provider

/** The buttons of the recent-scan widget; the ordinal is each button's PendingIntent request code. */
enum class WidgetRecentScanAction {
    SCAN, RECENT, TAB_WORD, TAB_PDF, TAB_HWP, TAB_EXCEL, TAB_PPT
}
