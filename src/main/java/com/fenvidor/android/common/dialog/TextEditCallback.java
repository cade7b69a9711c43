package com.fenvidor.android.common.dialog;

/** The owner of a text edit dialog, which the dialog keeps while it shows. */
public interface TextEditCallback {
}
