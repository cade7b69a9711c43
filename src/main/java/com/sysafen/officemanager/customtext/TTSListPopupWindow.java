package com.sysafen.officemanager.customtext;

/** The read-aloud choice of the text editor: its listener starts reading, of the selection or not. */
public class TTSListPopupWindow {

    public interface TTSExecutionListener {
        void onTTsExecute(boolean isPlaying);
    }
}
