package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MHeader;

/**
 * A container record of a PowerPoint document stream.
 */
public class PContainer extends MContainer {

    public PContainer(MHeader header) {
        super(header);
    }
}
