package com.sysafen.officemanager.customtext.listener;

/**
 * What the text editor's preference manager asks of the editor screen.
 */
public interface UiTextEditorPreferenceListener {
    void onSetEditorPreference(int command, int nParam1, int nParam2);
    boolean isNewFile();
    boolean isModified();
    int getTopCaret();
    String getKey();
    int getCurBlock();
    void onDirectChangeEncoding(int command);
    void hideKeyBoard();
}
