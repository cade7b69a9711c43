package com.privenex.common.dialog;

/**
 * Answer of a dialog made by DlgFactory: OK or cancel, the two check boxes and the chosen item.
 */
public interface DialogListener {
    void onClickDialogItem(boolean bYesOrOK, boolean isCheck1, boolean isCheck2, int nSelect);
}
