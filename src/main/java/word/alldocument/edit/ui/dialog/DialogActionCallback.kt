package word.alldocument.edit.ui.dialog

/**
 * The hooks default to no-ops, so callers override only what they need.
 */
abstract class DialogActionCallback<T> {
    open fun onClickEvent(it: T) {}
    open fun onDismiss(it: T) {}
    open fun onClose() {}
    open fun onShowHide(show: Boolean) {}
}
