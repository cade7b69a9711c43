package com.fenvidor.android.show.event;

/**
 * What shows the slide show: the slide show view.
 */
public interface SlideShowEventListener {
}
