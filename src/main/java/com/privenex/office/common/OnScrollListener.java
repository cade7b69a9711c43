package com.privenex.office.common;

/**
 * Told when a scroll of the document surface ends.
 */
public interface OnScrollListener {
    void onScrollEnd();
}
