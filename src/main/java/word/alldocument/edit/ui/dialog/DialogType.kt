package word.alldocument.edit.ui.dialog

/** The dialogs that DialogFactory builds. */
enum class DialogType {
    PROGRESS_TYPE,
    DOUBLE_BUTTON_TYPE
}
