package com.fenvidor.android.show.text;

import android.view.View;

/**
 * A shape's text while the viewer edits it: the view that edits it and the controller of its
 * selection. The display state holds one while text is edited.
 */
public class TextEditor {

    public final View view;
    private final TextController textController = new TextController();

    public TextEditor(View view) {
        this.view = view;
    }

    public final TextController getTextController() {
        return this.textController;
    }
}
