package com.fenvidor.android.write.ni.ui;

/** Keeps the viewer's bars in step with the document and holds the format at the caret. */
public interface IWriteStatusManager {
    void updateDefaultUI();

    void updateUIStatus(int cursorAtr);

    void updateUIStatus(int cursorAtr, boolean updateToolbar);

    FormatStatus getFormatStatus();
}
