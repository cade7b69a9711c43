package com.tf.cvchart.doc.rec;

/** What a title belongs to (1 the chart, 2 the value axis, 3 the category axis, 7 the series axis), its series and point. */
public class TitleLinkRec {

    public short linkType;
    public short series;
    public short point;

    public TitleLinkRec(short linkType, short series, short point) {
        this.linkType = linkType;
        this.series = series;
        this.point = point;
    }
}
