package com.fenvidor.android.show.text;

/**
 * The selection of the text being edited: a range, collapsed for a caret; null before the text
 * is touched.
 */
public class TextController {

    private TextRange selection;

    public final TextRange getSelection() {
        return this.selection;
    }

    public final void setSelection(TextRange selection) {
        this.selection = selection;
    }
}
