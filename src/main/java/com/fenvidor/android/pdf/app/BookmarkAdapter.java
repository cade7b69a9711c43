/*
 * Builds each outline row in code and never reuses convertView. The left padding grows with the
 * item's depth. The toggle calls back into the fragment to expand or collapse, then refreshes the
 * list.
 */
package com.fenvidor.android.pdf.app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvidor.android.pdf.pdf.PDFIndirectRef;

/** The outline's rows, indented by depth; an entry with children has a +/- that shows or hides them. */
final class BookmarkAdapter extends ArrayAdapter<BookmarkItem> {
    private final BookmarksFragment fragment;

    BookmarkAdapter(BookmarksFragment fragment, Context context) {
        super(context, 0);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BookmarkItem item = getItem(position);
        Context context = parent.getContext();
        // 12dp in pixels; at depth 2 the left padding is 3 × 12dp = 36dp.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setPadding(pad * (item.depth + 1), pad, pad, pad);
        TextView toggle = new TextView(context);
        // The toggle keeps its width even when it is empty, so the titles of rows without one line
        // up with those that have one.
        toggle.setMinWidth(2 * pad);
        if (item.expanded || item.bookmark.childRef instanceof PDFIndirectRef) {
            toggle.setText(item.expanded ? "\u2212" : "+");
            toggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.expanded) {
                        BookmarksFragment.collapseFrom(fragment, item);
                    } else {
                        BookmarksFragment.expandFrom(fragment, item);
                    }
                    // Redraws every row so the toggle signs and the rows follow the fragment's
                    // expand or collapse.
                    notifyDataSetChanged();
                }
            });
        }
        row.addView(toggle);
        TextView title = new TextView(context);
        title.setText(item.bookmark.title);
        row.addView(title);
        return row;
    }
}
