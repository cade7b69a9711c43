package com.fenvidor.android.calc.view;

/**
 * The state of a pen hover scroll of a sheet layout: whether a pen hovers over the sheet, when
 * the layout last scrolled, and whether it can scroll further in a direction.
 */
public class HoverScroller {
    public boolean hovering;
    public long lastScrollTime;
    private final SheetLayout layout;

    public HoverScroller(SheetLayout layout) {
        this.layout = layout;
    }

    /** True while the last scroll is less than 700 ms old. */
    public boolean isScrolling() {
        return System.currentTimeMillis() - lastScrollTime < 700L;
    }

    /** Whether a move by dx, dy would still change the scrolling pane's position. */
    public boolean canScroll(float dx, float dy) {
        return (dx < 0 && layout.scrollLefts[1] > layout.minScrollLefts[1])
                || (dx > 0 && layout.scrollLefts[1] + layout.viewWidths[1] < layout.contentWidth)
                || (dy < 0 && layout.scrollTops[1] > layout.minScrollTops[1])
                || (dy > 0 && layout.scrollTops[1] + layout.viewHeights[1] < layout.contentHeight);
    }
}
