/*
 * Yields half the given rectangle's width in EMU; the cast comes before the division, so an odd
 * value keeps its half.
 */
package com.tf.drawing;

import office.common.types.IntRect;

public class Argument$EmuWidth2 extends Argument {
   @Override
   public final double evaluate(IShape shape, boolean horizontal, IntRect rect) {
      return (double)com.tf.drawing.util.UnitConverter.toEmu(rect.width) / 2.0D;
   }

   @Override
   public String toString() {
      return names[18];
   }
}
