package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * The text header atom (record type 3999): starts one text of a slide in a SlideListWithText.
 */
public class TextHeaderAtom extends MAtom {

    public TextHeaderAtom(MHeader header) {
        super(header);
    }

    @Override
    public Object clone() {
        MAtom a = (MAtom) super.clone();
        TextHeaderAtom copy = new TextHeaderAtom(a.getHeader());
        copy.data = a.data;
        return copy;
    }
}
