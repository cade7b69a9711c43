package com.tf.cvchart.doc.rec;

/** The position record of a chart part (an axis' floor or wall) in the chart's area. */
public class ChartRec {
}
