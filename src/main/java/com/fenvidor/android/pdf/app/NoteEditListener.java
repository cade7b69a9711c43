package com.fenvidor.android.pdf.app;

/** Told each change of a note's text. */
public interface NoteEditListener {
    void onNoteChanged(String text);
}
