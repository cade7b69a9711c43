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
    
    public SearchManager$SearchView(final SearchManager manager, final Context context, final String s, final String s2, final int n, final int n2) {
        super(context);
        this.manager = manager;
        // The description sits under the title.
        this.setOrientation(LinearLayout.VERTICAL);
        // The title has no bottom padding and the description no top padding, so the two read as
        // one block.
        final int n3 = (int)this.getResources().getDimension(R.dimen.padding_search_view_item);
        (this.titleView = new TextView(context)).setPadding(n3, n3, n3, 0);
        this.setTitle(s);
        this.addView(this.titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        (this.descView = new TextView(context)).setContentDescription(s);
        // The description's content description, set above, is the title text s rather than its
        // own text.
        this.descView.setPadding(n3, 0, n3, n3);
        this.setDesc(s2, n, n2);
        this.addView(this.descView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
    
    /**
     * n and n2 mark the bold range in s and must satisfy 0 <= n <= n2 <= length, or setSpan
     * throws. Text inserted at the range edges is not bold.
     */
    public void setDesc(final String s, final int n, final int n2) {
        this.descView.setText(s, TextView.BufferType.SPANNABLE);
        ((Spannable)this.descView.getText()).setSpan(new StyleSpan(Typeface.BOLD), n, n2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    
    public void setTitle(final String s) {
        // Bold is applied on top of the current typeface.
        this.titleView.setTypeface(this.titleView.getTypeface(), Typeface.BOLD);
        this.titleView.setText(s);
    }
}
