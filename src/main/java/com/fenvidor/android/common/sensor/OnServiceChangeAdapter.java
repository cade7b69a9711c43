package com.fenvidor.android.common.sensor;

/** A service listener that takes no event; a viewer overrides the events it acts on. */
public class OnServiceChangeAdapter implements OnServiceChangeListener {

    /** A tap on the device's sensor panel; true when it was taken. */
    public boolean onTapChange(int tap) {
        return false;
    }
}
