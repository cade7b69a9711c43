package com.fenvidor.android.common.widget;

/** The find bar's words to find and to put in their place: the {@link OnKeywordChangeListener} that a viewer's find action implements. */
public interface KeywordChangeListener extends OnKeywordChangeListener {
}
