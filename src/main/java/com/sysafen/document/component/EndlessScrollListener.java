/*
 * Fires a load callback when a list comes to rest at or near its top. onScroll only records the
 * latest visible range, and onScrollStateChanged stores the new state and then runs the check. The
 * callback therefore runs only on a scroll-state change, using whatever positions the most recent
 * onScroll left behind.
 */
package com.sysafen.document.component;

import android.widget.AbsListView;

public class EndlessScrollListener implements AbsListView.OnScrollListener {
	
	/**
	 * Snapshot of the last onScroll arguments, read later by isScrollCompleted when the scroll
	 * state changes.
	 */
	int currentFirstVisibleItem;
    int currentVisibleItemCount;
    int currentTotalItemCount;
    int currentScrollState;
    
	private OnScrollLoadFireListener m_oOnScrollLoadFireListener;
	public interface OnScrollLoadFireListener{ public void OnScrollLoadFire(); }
	public void setOnScrollLoadFireListener(OnScrollLoadFireListener onScrollLoadFireListener) { m_oOnScrollLoadFireListener = onScrollLoadFireListener; }

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
		this.currentFirstVisibleItem = firstVisibleItem;
        this.currentVisibleItemCount = visibleItemCount;
        this.currentTotalItemCount = totalItemCount;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		this.currentScrollState = scrollState;
        this.isScrollCompleted();
		
	}
	
	private void isScrollCompleted() {
		
		// Example: first visible item 1, three visible rows, state idle and a listener set, so the
		// callback fires. With first visible item 2 it does not. An empty list, with zero visible
		// items, never fires.
		if((this.currentFirstVisibleItem <= 1) && (this.currentVisibleItemCount > 0) && (this.currentScrollState == SCROLL_STATE_IDLE) && (m_oOnScrollLoadFireListener != null)) {
			m_oOnScrollLoadFireListener.OnScrollLoadFire();
		}
	}
}
