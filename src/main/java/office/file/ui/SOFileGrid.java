package office.file.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import app.shared.common.GridLayoutListener;

/**
 * Grid that equalises item heights within each row and forwards item clicks to a single
 * ItemClickListener.
 */
public class SOFileGrid extends GridView implements AdapterView.OnItemClickListener {

    public ItemClickListener listener;

    /**
     * Receives the position of a clicked item.
     */
    public interface ItemClickListener {
        void onItemClicked(int index);
    }

    /**
     * Constructor that sets the itemclick listener.
     */
    public SOFileGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The grid is its own click listener; calling setOnItemClickListener elsewhere would
        // replace it and stop clicks reaching listener.
        setOnItemClickListener(this);
        // A cell leaving its row drops the minimum height that row gave it, so when it is reused
        // it is measured by its new content.
        setRecyclerListener(new AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
                view.setMinimumHeight(0);
            }
        });

        final SOFileGrid SOFileGrid = this;
        getViewTreeObserver().addOnGlobalLayoutListener(new GridLayoutListener(SOFileGrid));
    }

    /**
     * Forces the size of items in the same row (TOP) into one size
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // call super
        super.onLayout(changed, l, t, r, b);

        // reference to the adapter
        ListAdapter adapter = getAdapter();

        // The number of columns in the grid
        int columns = getNumColumns();

        // Measure all the rows so that we can apply the maximum height to all items in the row
        if (adapter != null) {
            // Counts rows among the child views currently attached, rounding up: 7 children in 3
            // columns give 3 rows, the last one partial.
            int rowCount = (int) Math.ceil((double) getChildCount() / columns);
            for (int row = 0; row < rowCount; row++) {

                // we have selected a row, and go through all heights in this row selecting the greatest one
                int maxHeight = 0;
                int firstPosition = (row * columns);
                for (int index = firstPosition; index < (row + 1) * columns; index++) {
                    // On a short final row, indices past the last child return null, hence the
                    // null checks.
                    View view = getChildAt(index);
                    if (view != null && view.getHeight() > maxHeight) {
                        maxHeight = view.getHeight();
                    }
                }

                // we were able to find a maxheight
                if (maxHeight > 0) {
                    // loop through all items and apply the max height
                    for (int index = firstPosition; index < ((row + 1) * columns); index++) {
                        View view = getChildAt(index);
                        if (view != null && view.getHeight() != maxHeight) {
                            // The raised minimum height takes effect on the next measure pass, not
                            // in this layout.
                            view.setMinimumHeight(maxHeight);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the itemclicklistener.
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Passes item clicks in the grid to the listener.
     */
    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // Clicks that arrive before setListener is called are dropped.
        if (listener != null) {
            listener.onItemClicked(i);
        }
    }
}
