package com.fenvidor.android.calcchart;

import java.beans.PropertyChangeEvent;

/**
 * Receives the events of the sheet views (the viewer activity implements it). The views hand
 * events on through dispatch or fireEvent; both reach notifyEvent.
 */
public interface EventNotifier {

    void notifyEvent(PropertyChangeEvent event);

    default void dispatch(PropertyChangeEvent event) {
        notifyEvent(event);
    }

    default void fireEvent(PropertyChangeEvent event) {
        notifyEvent(event);
    }
}
