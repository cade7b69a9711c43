/*
 * Yields the given rectangle's width converted by UnitConverter.toPixel; the shape and the axis
 * are ignored.
 */
package com.tf.drawing;

import office.common.types.IntRect;

public class Argument$PixelWidth extends Argument {
   @Override
   public final double evaluate(IShape shape, boolean horizontal, IntRect rect) {
      return (double)com.tf.drawing.util.UnitConverter.toPixel(rect.width);
   }

   @Override
   public String toString() {
      return names[14];
   }
}
