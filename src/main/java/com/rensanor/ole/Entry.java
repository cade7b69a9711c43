package com.rensanor.ole;

/**
 * A named entry of an OLE2 storage: a stream or a storage.
 */
public interface Entry {

    String getName();
}
