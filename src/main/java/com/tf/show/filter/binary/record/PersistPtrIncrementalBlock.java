package com.tf.show.filter.binary.record;

/**
 * The bytes of a persist pointer incremental block (record type 6002): runs of a start persist
 * id and count, each followed by the stream offsets of those persist objects.
 */
public class PersistPtrIncrementalBlock {

    public int[] data;
}
