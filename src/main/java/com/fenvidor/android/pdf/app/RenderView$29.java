/*
 * On a click of the search field, hides the soft keyboard and opens the suggestion dropdown with
 * the current search index selected.
 */
package com.fenvidor.android.pdf.app;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;

final class RenderView$29 implements View.OnClickListener
{
    public final RenderView renderView;
    public final AutoCompleteTextView searchField;
    
    public RenderView$29(final RenderView renderView, final AutoCompleteTextView searchField) {
        this.renderView = renderView;
        this.searchField = searchField;
    }
    
    @Override
    public final void onClick(final View view) {
        ((InputMethodManager)this.searchField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.searchField.getWindowToken(), 0);
        this.searchField.showDropDown();
        // Comes after showDropDown, because a list selection only takes effect on a dropdown that
        // is showing.
        this.searchField.setListSelection(RenderView.getSearchIndex(this.renderView));
    }
}
