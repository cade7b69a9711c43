/*
 * Yields the given rectangle's height converted by UnitConverter.toEmu; the shape and the axis are
 * ignored.
 */
package com.tf.drawing;

import office.common.types.IntRect;

public class Argument$EmuHeight extends Argument {
   @Override
   public final double evaluate(IShape shape, boolean horizontal, IntRect rect) {
      return (double)com.tf.drawing.util.UnitConverter.toEmu(rect.height);
   }

   @Override
   public String toString() {
      return names[17];
   }
}
