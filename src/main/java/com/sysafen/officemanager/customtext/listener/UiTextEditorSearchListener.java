package com.sysafen.officemanager.customtext.listener;

/**
 * What the text editor's find and replace asks of the editor screen: the text of each block, the
 * selection, and the replacing of found text.
 */
public interface UiTextEditorSearchListener {
    void showLoadingProgress(boolean isShow);
    void setSelectTextPosition(int index);
    void setSelectTextPosition(int selBegin, int selEnd);
    boolean isEditorMode();
    String getEditTextString();
    int getSelectStartPosition();
    int getSelectEndPosition();
    int getCurrentBlock();
    String getBlockTextToIndex(int index);
    int getBlockCount();
    void OnReplaceAllStop();
    void OnReplaceAllStart();
    void OnLoadBlockToIndex(int index);
    void OnReplaceText(int selStart, int selEnd, String strReplace);
    void OnReplaceText(int nCurBlock, int selStart, int selEnd, String strTarget, String strReplace);
    int getBlockStartOffset();
    void hideSoftKeyboard();
}
