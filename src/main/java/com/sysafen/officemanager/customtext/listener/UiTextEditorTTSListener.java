package com.sysafen.officemanager.customtext.listener;

import android.view.ActionMode;

/**
 * What the text editor's TTS manager asks of the editor screen: start the TTS action mode, mark
 * the text being read, and hide or show the cursor while it reads.
 */
public interface UiTextEditorTTSListener {
    void OnStartTTS(ActionMode.Callback callback);
    void setTTSMode(boolean activate);
    void setTTSSelection(int start, int end);
    void setCursorVisible(boolean visible);
    boolean isEditorMode();
}
