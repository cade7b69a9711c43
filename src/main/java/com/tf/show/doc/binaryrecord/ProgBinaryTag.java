package com.tf.show.doc.binaryrecord;

import com.tf.drawing.filter.MHeader;
import com.tf.show.filter.binary.record.PContainer;

/**
 * The programmable binary tag container (record type 5002): a tag name and the tag's data
 * (record type 5003).
 */
public class ProgBinaryTag extends PContainer {

    public ProgBinaryTag(MHeader header) {
        super(header);
    }

    /** The tag's data, or null when the tag holds none. */
    public final BinaryTagData getTagData() {
        return (BinaryTagData) findChild(5003);
    }
}
