package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * The placeholder atom (record type 3011) of a shape's client data.
 */
public class OEPlaceholderAtom extends MAtom {

    public OEPlaceholderAtom(MHeader header) {
        super(header);
    }
}
