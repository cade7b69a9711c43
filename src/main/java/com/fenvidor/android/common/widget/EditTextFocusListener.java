package com.fenvidor.android.common.widget;

/** The find bar's text field took or lost the focus: the {@link FinderFocusListener} that a viewer's find action implements. */
public interface EditTextFocusListener extends FinderFocusListener {
}
