package com.tf.show.filter.event;

import java.util.EventObject;

/**
 * What a presentation reader tells when it cannot read a file: the failure (a ShowFilterException
 * with its code, or any other error).
 */
public class FilterEvent extends EventObject {

    public final Throwable error;

    public FilterEvent(Object source, Throwable error) {
        super(source);
        this.error = error;
    }
}
