package com.tf.ni;

/** STAND-IN for the native Word engine's document handle: the engine's document type and id. */
public interface NativeDocument {
    int getDocType();

    int getDocId();
}
