package com.artifex.sonui.editor;

/**
 * Listener to be notified of Editor actions.
 */
public interface DocEditorActionListener {
    /**
     * Notify that a single tap has occurred while editing.
     * @param x X value of the tap
     * @param y Y value of the tap
     */
    void onSingleTapEdit(float x, float y);

    /**
     * Notify that a single tap has occurred while viewing.
     * @param x X value of the tap
     * @param y Y value of the tap
     */
    void onSingleTapView(float x, float y);

    /**
     * Notify that a double tap has occurred.
     */
    void onDoubleTap();
}
