/*
 * Linear layout manager that, after each run of the superclass's c, notifies an optional
 * ScrollListener through onLayout.
 */
package office.file.ui;

import android.content.Context;

import viewx.recyclerview.widget.LinearLayoutManager;
import viewx.recyclerview.widget.RecyclerView;

public class MyLinearLayoutManager extends LinearLayoutManager {


    public interface ScrollListener {
        void onLayout();
    }

    public ScrollListener mListener = null;

    public MyLinearLayoutManager(Context context) {
        // horizontal orientation, not reversed
        super(0, false);
    }

    /**
     * The superclass work runs first, so the listener sees the finished result; with no listener
     * set, nothing extra happens.
     */
    @Override
    public void c(RecyclerView.p recycler, RecyclerView.u state) {
        super.c(recycler, state);
        if (mListener != null) {
            mListener.onLayout();
		}
    }
}
