package com.fenvidor.android.manager;

/** A file list screen that its activity asks first when Back is pressed. */
public interface FileFilterListener {
    /** False when the screen used the press itself (it left selection mode). */
    boolean handleBack();
}
