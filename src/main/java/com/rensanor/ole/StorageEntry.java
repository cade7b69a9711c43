package com.rensanor.ole;

/**
 * A storage (directory) of an OLE2 file system.
 */
public interface StorageEntry extends Entry {

    /** The entry of that name, or null. */
    Entry getEntry(String name);

    /** The property set held in the stream of that name, or null when there is none. */
    PropertySet getPropertySet(IOleFileSystem fs, String name);
}
