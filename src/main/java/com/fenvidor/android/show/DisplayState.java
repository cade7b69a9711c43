package com.fenvidor.android.show;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fenvidor.android.show.text.TextEditor;

/**
 * How the viewer shows the presentation: its view mode (0 the slides, 3 the slide show), the
 * tool of the slide show (mode: 0 none, 2 the laser pointer), whether the slide views are up,
 * and the text being edited, if any.
 */
public class DisplayState {

    public static final int MODE_NORMAL = 0;
    public static final int MODE_SLIDE_SHOW = 3;

    public final ShowActivity activity;
    private int viewMode = MODE_NORMAL;
    /** The slide show's tool: 0 none, 2 the laser pointer. */
    public int mode;
    /** True once the slide views show the document. */
    public boolean viewActive;
    /** The editing of a shape's text; null when no text is edited. */
    public TextEditor editor;

    public DisplayState(ShowActivity activity) {
        this.activity = activity;
    }

    public void setMode(int viewMode) {
        this.viewMode = viewMode;
        if (viewMode != MODE_SLIDE_SHOW) {
            this.mode = 0;
        }
    }

    public final boolean isNormalMode() {
        return this.viewMode == MODE_NORMAL;
    }

    public final boolean isSlideShowMode() {
        return this.viewMode == MODE_SLIDE_SHOW;
    }

    /** The screen stays on while the slide show plays. */
    public void applyWindow(View decorView) {
        decorView.setKeepScreenOn(isSlideShowMode());
    }

    public final boolean isEditing() {
        return this.editor != null;
    }

    public final TextEditor getEditor() {
        return this.editor;
    }

    /** Ends the editing of text: the editor gives up its focus and the keyboard is hidden. */
    public void stopEditing() {
        TextEditor editing = this.editor;
        if (editing == null) {
            return;
        }
        this.editor = null;
        View view = editing.view;
        view.clearFocus();
        InputMethodManager input = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (input != null) {
            input.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
