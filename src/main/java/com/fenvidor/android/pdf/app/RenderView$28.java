/*
 * When a search suggestion is picked, the view is moved to that result and the search field is
 * made unfocusable.
 */
package com.fenvidor.android.pdf.app;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

final class RenderView$28 implements AdapterView.OnItemClickListener
{
    public final RenderView renderView;
    public final AutoCompleteTextView searchField;
    
    public RenderView$28(final RenderView renderView, final AutoCompleteTextView searchField) {
        this.renderView = renderView;
        this.searchField = searchField;
    }
    
    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The position in the dropdown list is passed on as the result to show.
        RenderView.selectSearchItem(this.renderView, position);
        // Making the field unfocusable also drops its current focus. It stays unfocusable until a
        // touch turns focus mode back on.
        this.searchField.setFocusable(false);
    }
}
