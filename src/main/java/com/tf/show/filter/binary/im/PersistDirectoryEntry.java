package com.tf.show.filter.binary.im;

/**
 * One persist object of a PersistDirectory: its record type and persist id, and the offset and
 * length of its record, header included, in the document stream.
 */
public class PersistDirectoryEntry {

    public final PersistDirectory directory;
    public final int recordType;
    public final int persistId;
    public final int offset;
    public final long length;

    public PersistDirectoryEntry(PersistDirectory directory, int recordType, int persistId, int offset, long length) {
        this.directory = directory;
        this.recordType = recordType;
        this.persistId = persistId;
        this.offset = offset;
        this.length = length;
    }
}
