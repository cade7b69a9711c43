package com.tf.cvchart.doc.rec;

import com.tf.cvchart.doc.BitFieldUtil;

/** The chart's legend: its flags (0x02 automatic plot area) and alignment. */
public class LegendRec {

    public short flags;
    public short alignment;

    public void setAutoPlotArea(boolean auto) {
        flags = BitFieldUtil.setFlag(flags, (short) 0x02, auto);
    }
}
