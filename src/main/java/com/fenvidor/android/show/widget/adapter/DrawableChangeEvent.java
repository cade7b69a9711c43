package com.fenvidor.android.show.widget.adapter;

import java.util.EventObject;

/**
 * Carries which slide changed and what kind of change it was. Both fields are public and writable,
 * so the getters return whatever value was last assigned.
 */
public class DrawableChangeEvent extends EventObject {

    /**
     * The index of slide, which is changed.
     */
    public int slideId;
    
    /**
     * The type of drawable change event.
     */
    public int eventType;

    /**
     * Constructs a DrawableChangeEvent with specified a source, the type of
     * event, the index of slide.
     */
    public DrawableChangeEvent(Object source, int eventType, int slideId) {
        super(source);
        this.eventType = eventType;
        this.slideId = slideId;
    }

    /**
     * Gets the index of slide, which is changed.
     */
    public final int getSlideId() {
        return slideId;
    }

    /**
     * Gets the type of drawable change event.
     */
    public final int getEventType() {
        return eventType;
    }

}
