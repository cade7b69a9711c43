package com.fenvidor.android.common.widget;

/** The find bar's replace button: the {@link OnReplaceListener} that a viewer's find action implements. */
public interface ReplaceListener extends OnReplaceListener {
}
