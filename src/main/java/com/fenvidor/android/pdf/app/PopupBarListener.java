package com.fenvidor.android.pdf.app;

/** Told which item of a popup bar was picked: its label's string id and its action name. */
public interface PopupBarListener {
    void onAction(int labelId, String action);
}
