package com.fenvidor.android.pdf.app;

/** Told the value (a colour) that the user picked. */
public interface ValueListener {
    void onValueChanged(int value);
}
