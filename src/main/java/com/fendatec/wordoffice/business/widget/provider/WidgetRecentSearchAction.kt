package com.fendatec.wordoffice.business.widget.provider

/** The targets of the recent-search widget: the search screen, or a recent file in the editor. */
enum class WidgetRecentSearchAction {
    SEARCH, READ_FILE
}
