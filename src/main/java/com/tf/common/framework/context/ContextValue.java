package com.tf.common.framework.context;

/** A value kept in the application context. */
public class ContextValue {
    public final Object value;

    public ContextValue(Object value) {
        this.value = value;
    }
}
