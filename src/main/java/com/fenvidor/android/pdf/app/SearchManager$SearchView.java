package com.fenvidor.android.pdf.app;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvidor.android.pdf.lib.R;

/**
 * One result row: a bold title above a description that has one bold range.
 */
class SearchManager$SearchView extends LinearLayout
{
    private TextView titleView;
    private TextView descView;
    public final SearchManager manager;
    
    public SearchManager$SearchView(final SearchManager manager, final Context context, final String title, final String desc, final int start, final int end) {
        super(context);
        this.manager = manager;
        // The description sits under the title.
        this.setOrientation(LinearLayout.VERTICAL);
        // The title has no bottom padding and the description no top padding, so the two read as
        // one block.
        final int padding = (int)this.getResources().getDimension(R.dimen.padding_search_view_item);
        (this.titleView = new TextView(context)).setPadding(padding, padding, padding, 0);
        this.setTitle(title);
        this.addView(this.titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        (this.descView = new TextView(context)).setContentDescription(title);
        // The description's content description, set above, is the title text rather than its
        // own text.
        this.descView.setPadding(padding, 0, padding, padding);
        this.setDesc(desc, start, end);
        this.addView(this.descView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
    
    /**
     * start and end mark the bold range in desc and must satisfy 0 <= start <= end <= length, or
     * setSpan throws. Text inserted at the range edges is not bold.
     */
    public void setDesc(final String desc, final int start, final int end) {
        this.descView.setText(desc, TextView.BufferType.SPANNABLE);
        ((Spannable)this.descView.getText()).setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    
    public void setTitle(final String title) {
        // Bold is applied on top of the current typeface.
        this.titleView.setTypeface(this.titleView.getTypeface(), Typeface.BOLD);
        this.titleView.setText(title);
    }
}
