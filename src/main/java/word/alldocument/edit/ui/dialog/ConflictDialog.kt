/*
 * Holds the two-choice callback, onReplace or onGenerateNew, that a caller implements.
 */
package word.alldocument.edit.ui.dialog

class ConflictDialog {

    interface ConflictDialogCallback {
        fun onReplace()
        fun onGenerateNew()
    }

}
