package com.tf.common.api;

/** Tells the kind of document that an activity shows. */
public interface TypeProvider {
    int getType();
}
