package com.fenvidor.android.show;

/**
 * The laser pointer of the slide show.
 */
public class LaserController {

    public final ShowActivity activity;

    public LaserController(ShowActivity activity) {
        this.activity = activity;
    }
}
