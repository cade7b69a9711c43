package com.tf.cvchart.doc.rec;

/** The start of an axis' colour values. */
public class ColorHeaderRec {
}
