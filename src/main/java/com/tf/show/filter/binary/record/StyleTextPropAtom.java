package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * The style text property atom (record type 4001): the character and paragraph runs of the text before it.
 */
public class StyleTextPropAtom extends MAtom {

    public StyleTextPropAtom(MHeader header) {
        super(header);
    }

    @Override
    public Object clone() {
        MAtom a = (MAtom) super.clone();
        StyleTextPropAtom copy = new StyleTextPropAtom(a.getHeader());
        copy.data = a.data;
        return copy;
    }
}
