package word.alldocument.edit.ui.dialog

/** What a DialogFactory dialog shows: hint is the progress dialog's one button, leftHint/rightHint the two buttons. */
data class DialogArg(
    val title: String? = null,
    val subTitle: String? = null,
    val content: String? = null,
    val hint: String? = null,
    val leftHint: String? = null,
    val rightHint: String? = null,
    val isTransparent: Boolean = false,
    val isCancelable: Boolean = true
)
