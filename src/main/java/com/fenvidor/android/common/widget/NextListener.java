package com.fenvidor.android.common.widget;

/** The find bar's next button: the {@link OnNextListener} that a viewer's find action implements. */
public interface NextListener extends OnNextListener {
}
