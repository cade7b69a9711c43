/*
 * Holds the path of the PDF that SetPasswordClickListener re-saves with a password.
 */
package word.alldocument.edit.ui.dialog

class PDFPasswordDialog(val filePath: String)
