package word.alldocument.edit.ui.dialog

/** The left and right buttons of a DialogFactory dialog. */
abstract class DialogActionCallback2 {
    abstract fun onClickLeftEvent(data: String?)
    abstract fun onClickRightEvent(data: String?)
}
