package com.tf.cvchart.doc;

import com.tf.cvchart.doc.rec.TextLinkRec;

/** The label text that a series is linked to. */
public class SeriesLinkHolder {

    public TextLinkRec textLink;
}
