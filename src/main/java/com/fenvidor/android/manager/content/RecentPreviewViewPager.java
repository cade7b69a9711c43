/*
 * A ViewPager of preview pages that adds D-pad selection of items. selectedIndex tracks the
 * pressed item within the current page, and -1 means none. Left and right move it across items,
 * handing a page change to arrowScroll, and Enter clicks the item and presses it again a moment
 * later. The constructors install relay listeners through the super setters. The public setters of
 * this class only store the listeners given to them, and static getters read them back.
 */
package com.fenvidor.android.manager.content;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class RecentPreviewViewPager extends ViewPager {
    private View.OnFocusChangeListener focusListener;
    private ViewPager.OnPageChangeListener pageListener;
    /**
     * Index within the current page; values below zero mean nothing is selected, and
     * setItemPressed and Enter then do nothing.
     */
    private int selectedIndex = -1;

    public RecentPreviewViewPager(Context context) {
        super(context);

        // Calls go to super because the overrides below only store the listener; this puts the
        // relay in place as the real listener.
        super.setOnFocusChangeListener(new FocusChangeRelay(this));
        super.setOnPageChangeListener(new PageChangeRelay(this));
    }

    public RecentPreviewViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        super.setOnFocusChangeListener(new FocusChangeRelay(this));
        super.setOnPageChangeListener(new PageChangeRelay(this));
    }

    public static int getSelectedIndex(RecentPreviewViewPager pager) {
        return pager.selectedIndex;
    }

    public static int setSelectedIndex(RecentPreviewViewPager pager, int selectedIndex) {
        pager.selectedIndex = selectedIndex;
        return selectedIndex;
    }

    public static void setItemPressed(RecentPreviewViewPager pager, int index, boolean pressed) {
        if (index >= 0) {
            PreviewPagerAdapter adapter = (PreviewPagerAdapter) pager.getAdapter();
            if (adapter != null) {
                View view = adapter.getItemView(pager.getCurrentItem(), index);
                if (view != null) {
                    view.setPressed(pressed);
                }
            }
        }
    }

    public static View.OnFocusChangeListener getFocusListener(RecentPreviewViewPager pager) {
        return pager.focusListener;
    }

    // Moves the pressed item within the pager; returns true only if the move stayed on the current page
    private boolean moveSelection(int dir) {
        PreviewPagerAdapter adapter = (PreviewPagerAdapter) getAdapter();

        // Items per page; with 2 rows and 3 columns this is 6, giving indexes 0 to 5.
        int maxItemCount = PreviewPagerAdapter.rowCount * PreviewPagerAdapter.colCount;
        int currPage = getCurrentItem();

        int nextSelectedIndex;
        int currSelectedIndex = this.selectedIndex;
        int nextPage;
        boolean nextItemExists;
        boolean moved = false;

        switch (dir) {
        case View.FOCUS_LEFT:
            nextPage = currPage;
            nextSelectedIndex = currSelectedIndex - 1;

            // Example with 6 per page: left from index 0 on page 2 targets page 1, index 5. From
            // page 0 the target page is -1, so nothing moves.
            if (nextSelectedIndex < 0) {
                nextPage--;
                nextSelectedIndex = maxItemCount - 1;
            }

            if (nextPage < 0) {
                nextItemExists = false;
            } else {
                nextItemExists = adapter.hasPosition(nextPage, nextSelectedIndex);
            }
            break;
        case View.FOCUS_RIGHT:
            nextPage = currPage;
            nextSelectedIndex = currSelectedIndex + 1;

            // Right from index 5 targets the next page at index 0; hasPosition decides whether an
            // item exists there.
            if (nextSelectedIndex >= maxItemCount) {
                nextPage++;
                nextSelectedIndex = 0;
            }

            nextItemExists = adapter.hasPosition(nextPage, nextSelectedIndex);

            break;
        default:
            nextItemExists = false;
            nextPage = currPage;
            nextSelectedIndex = currSelectedIndex;
            break;
        }

        // When the target exists, selectedIndex takes the new index even on a page change, and the
        // old item is unpressed. Only a move within the same page presses the new item and returns
        // true. A page change returns false, so the caller's arrowScroll turns the page.
        if (nextItemExists) {
            this.selectedIndex = nextSelectedIndex;
            if (currPage != nextPage || currSelectedIndex != nextSelectedIndex) {
                View view = adapter.getItemView(currPage, currSelectedIndex);
                if (view != null) {
                    view.setPressed(false);
                }
            }
            if (currPage == nextPage) {
                View view = adapter.getItemView(nextPage, nextSelectedIndex);
                if (view != null) {
                    view.setPressed(true);
                }
                moved = true;
            }
        }
        return moved;
    }

    public static ViewPager.OnPageChangeListener getPageListener(RecentPreviewViewPager pager) {
        return pager.pageListener;
    }

    @Override
    public final boolean executeKeyEvent(KeyEvent event) {
        boolean result;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode != KeyEvent.KEYCODE_ENTER) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    result = moveSelection(View.FOCUS_LEFT);
                    if (!result) {
                        // Arrows that moveSelection does not handle go to arrowScroll with the same
                        // direction. Anything still unhandled reaches super.executeKeyEvent(event).
                        result = arrowScroll(View.FOCUS_LEFT);
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    result = moveSelection(View.FOCUS_RIGHT);
                    if (!result) {
                        result = arrowScroll(View.FOCUS_RIGHT);
                    }
                } else {
                    result = false;
                }
            } else {
                // Enter clicks the selected item on the current page, if there is one.
                int index = this.selectedIndex;
                if (index >= 0) {
                    View selectedView = ((PreviewPagerAdapter) getAdapter()).getItemView(getCurrentItem(), index);
                    if (selectedView != null) {
                        selectedView.callOnClick();
                        // After 1 ms the item at the selected index is pressed again, using the
                        // index as it is at that moment.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                RecentPreviewViewPager pager = RecentPreviewViewPager.this;
                                setItemPressed(pager, getSelectedIndex(pager), true);
                            }
                        }, 1L);
                        result = true;
                    } else {
                        result = false;
                    }
                } else {
                    result = false;
                }
            }
        } else {
            result = false;
        }
        // Anything this class did not handle falls back to ViewPager's own key handling.
        if (!result) {
            return super.executeKeyEvent(event);
        }
        return true;
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        // Only stored here, so the relay from the constructor stays the pager's real listener;
        // getFocusListener returns this value.
        this.focusListener = onFocusChangeListener;
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageListener = listener;
    }
}
