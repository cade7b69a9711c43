/*
 * A Runnable that holds a ShowNoteActivity and finishes it each time run is called.
 */
package com.fenvidor.android.show;

final class ShowNoteActivity$3 implements Runnable {
    public final ShowNoteActivity activity;

    public ShowNoteActivity$3(ShowNoteActivity showNoteActivity) {
        this.activity = showNoteActivity;
    }

    @Override
    public final void run() {
        this.activity.finish();
    }
}
