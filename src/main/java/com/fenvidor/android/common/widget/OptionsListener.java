package com.fenvidor.android.common.widget;

/** The find bar's options (match case, whole words): the {@link OnOptionChangeListener} that a viewer's find action implements. */
public interface OptionsListener extends OnOptionChangeListener {
}
