package com.tf.show.doc.binaryrecord;

import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MHeader;
import com.tf.drawing.filter.MRecord;
import com.tf.show.filter.binary.record.PContainer;

/**
 * The data of a programmable binary tag (record type 5003): the extended records of a document,
 * such as its picture bullets (container 2040) and the bullet extensions of its texts (4012).
 */
public class BinaryTagData extends PContainer {

    public BinaryTagData(MHeader header) {
        super(header);
    }

    /** The collection of picture bullets, or null. */
    public final MContainer getImageBullets() {
        return (MContainer) findChild(2040);
    }

    /** The bullet extensions of the texts, or null. */
    public final MRecord getBulletInfo() {
        return findChild(4012);
    }
}
