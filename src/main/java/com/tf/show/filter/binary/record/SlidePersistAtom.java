package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * The slide persist atom (record type 1011): starts the records of one slide, master or notes page in a SlideListWithText.
 */
public class SlidePersistAtom extends MAtom {

    public SlidePersistAtom(MHeader header) {
        super(header);
    }

    @Override
    public Object clone() {
        MAtom a = (MAtom) super.clone();
        SlidePersistAtom copy = new SlidePersistAtom(a.getHeader());
        copy.data = a.data;
        return copy;
    }
}
