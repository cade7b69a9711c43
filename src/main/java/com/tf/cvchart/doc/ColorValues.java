package com.tf.cvchart.doc;

import com.tf.cvchart.doc.rec.ColorFooterRec;
import com.tf.cvchart.doc.rec.ColorGroupRec;
import com.tf.cvchart.doc.rec.ColorHeaderRec;
import com.tf.cvchart.doc.rec.ColorItemRec;

import java.util.ArrayList;
import java.util.List;

/** The colours of an axis' labels: a header, the items, a group colour and a footer. */
public class ColorValues {

    public final ChartDocument chartDoc;
    public ColorHeaderRec header;
    private final List<ColorItemRec> items = new ArrayList<>();
    public ColorGroupRec group;
    public ColorFooterRec footer;

    public ColorValues(ChartDocument chartDoc) {
        this.chartDoc = chartDoc;
    }

    public void addItem(ColorItemRec item) {
        items.add(item);
    }

    public ColorItemRec getItem(int index) {
        return items.get(index);
    }
}
