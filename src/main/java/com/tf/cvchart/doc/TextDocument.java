package com.tf.cvchart.doc;

import ax.bx.cx.Color2;

import com.tf.cvchart.doc.rec.SeriesTypeRec;
import com.tf.cvchart.doc.rec.TextPropertiesRec;
import com.tf.cvchart.doc.rec.TextStringRec;
import com.tf.cvchart.doc.rec.TitleLinkRec;

/**
 * A text of the chart (a title or a data label): its text, the cells it comes from, what it belongs
 * to, its frame, alignment, font colour, and for a label whether it shows the value and the
 * separator between its parts.
 */
public class TextDocument {

    public final ChartDocument chartDoc;
    public TextStringRec text;
    public final SeriesTypeRec formula = new SeriesTypeRec((byte) 0);
    public TitleLinkRec link;
    public ChartAreaFormat frame;
    public TextPropertiesRec textProperties;
    public Color2 fontColor;
    public boolean showValue;
    public String separator;

    public TextDocument(ChartDocument chartDoc) {
        this.chartDoc = chartDoc;
    }
}
