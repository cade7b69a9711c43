package com.fenvidor.android.common.widget;

/** Told of the find bar's words: the words to find and the words to put in their place. */
public interface OnKeywordChangeListener {
    void onKeywordChange(CharSequence keyword);

    void onReplaceKeywordChange(CharSequence keyword);
}
