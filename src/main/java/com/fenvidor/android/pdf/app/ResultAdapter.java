/*
 * Lists the search manager's results for the search field, reading the count and each item from
 * the manager's results at every call, so the list always shows what the manager holds now. Each
 * row is built from the result's page title and its snippet, with a highlight range kept inside
 * the snippet. The filter keeps every result and only asks the list to redraw.
 */
package com.fenvidor.android.pdf.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.fenvidor.android.pdf.lib.R;

/** The search's results as the search field's list: each its page and its sentences with the match in bold. */
final class ResultAdapter extends BaseAdapter implements Filterable {
    private final SearchManager manager;

    ResultAdapter(SearchManager manager) {
        this.manager = manager;
    }

    @Override
    public int getCount() {
        return manager.results.size();
    }

    @Override
    public SearchResult getItem(int position) {
        return manager.results.elementAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchResult result = getItem(position);
        // The offset is clamped into the snippet, so a stale offset cannot overrun it; offset 12
        // in a 10-character snippet gives start 10.
        int start = Math.max(0, Math.min(result.offset, result.snippet.length()));
        // The end is also cut at the snippet's length; start 8 with a 5-character query in a
        // 10-character snippet gives end 10.
        int end = Math.min(start + result.query.length(), result.snippet.length());
        String title = parent.getContext().getString(R.string.tfp_search_result_page, result.page);
        return new SearchManager$SearchView(manager, parent.getContext(), title, result.snippet, start, end);
    }

    /** The results are the search's own: the field's text picks none of them out. */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // Only the count is set; the results themselves stay in the manager and are not
                // copied.
                results.count = getCount();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object result) {
                // When a row is picked, the field gets the query back instead of the snippet.
                return ((SearchResult) result).query;
            }
        };
    }
}
