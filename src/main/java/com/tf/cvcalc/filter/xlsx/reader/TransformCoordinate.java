/*
 * Mutable holder for four long values, x, y, cx and cy, each starting at zero.
 */
package com.tf.cvcalc.filter.xlsx.reader;

class TransformCoordinate {
  public long x = 0;
  public long y = 0;
  public long cx = 0;
  public long cy = 0;

  public TransformCoordinate() {}
}
