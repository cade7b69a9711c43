package com.fenvidor.android.pdf.app;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;

final class RenderView$27 implements View.OnTouchListener
{
    public final RenderView renderView;
    public final AutoCompleteTextView searchField;
    
    public RenderView$27(final RenderView renderView, final AutoCompleteTextView searchField) {
        this.renderView = renderView;
        this.searchField = searchField;
    }
    
    /**
     * Returns true to consume the touch, so the field's own touch handling does not run.
     */
    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        // Set before focus is requested, so the existing query is selected when focus arrives.
        this.searchField.setSelectAllOnFocus(true);
        // Turns touch focus back on after picking a suggestion has turned it off, so the request
        // below can take focus.
        this.searchField.setFocusableInTouchMode(true);
        this.searchField.requestFocus();
        ((InputMethodManager)this.searchField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.searchField, 0);
        return true;
    }
}
