package com.tf.cvchart.doc.rec;

import com.tf.cvchart.doc.BitFieldUtil;

/** A series' format flags: a smoothed line (0x08) and 3-D bubbles (0x01). */
public class Bubble3DRec {

    public short options;

    public void setSmoothed(boolean smoothed) {
        options = BitFieldUtil.setFlag(options, (short) 0x08, smoothed);
    }

    public void setBubble3D(boolean bubble3D) {
        options = BitFieldUtil.setFlag(options, (short) 0x01, bubble3D);
    }
}
