package com.fenvidor.android.common.widget;

/** The find bar's previous button: the {@link OnPreviousListener} that a viewer's find action implements. */
public interface PreviousListener extends OnPreviousListener {
}
