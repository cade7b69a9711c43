package com.tf.cvchart.doc;

import com.tf.cvchart.doc.rec.TextPropertiesRec;

/** A text format of the chart: its properties (alignment and style) and its text. */
public class TextFormat2 {

    public final TextPropertiesRec documentFormat = new TextPropertiesRec((short) 0, (short) 0);
    public final TextDocument textDocument;

    public TextFormat2(ChartDocument chartDoc) {
        textDocument = new TextDocument(chartDoc);
    }
}
