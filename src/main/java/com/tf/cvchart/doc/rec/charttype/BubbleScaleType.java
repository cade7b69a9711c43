package com.tf.cvchart.doc.rec.charttype;

/** A bubble chart: the bubbles' scale in percent and what their size stands for (1 area, 2 width). */
public class BubbleScaleType extends ChartTypeRec {

    public short bubbleScale = 100;
    public short sizeRepresents = 1;
}
