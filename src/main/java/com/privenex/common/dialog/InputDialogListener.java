package com.privenex.common.dialog;

/**
 * Hears the answer of a text input dialog (DlgFactory.createFileNameDialog): whether it was
 * confirmed, the state of its check box, and the text typed.
 */
public interface InputDialogListener {
    void onInputResult(boolean bOK, boolean bCheck, String text);
}
