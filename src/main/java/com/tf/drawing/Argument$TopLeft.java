/*
 * Yields the near edge of the shape's coordinate space: its top y when no axis is given, otherwise
 * the x or y origin for that axis.
 */
package com.tf.drawing;

import office.common.types.IntRect;
import office.common.types.RectBounds;

public class Argument$TopLeft extends Argument {
   @Override
   public final double evaluate(IShape shape) {
      // Without an axis, the vertical origin is the one used.
      return shape.getCoordinateSpace().space.y;
   }

   @Override
   public final double evaluate(IShape shape, boolean horizontal, IntRect rect) {
      RectBounds space = shape.getCoordinateSpace().space;
      double origin;
      if(horizontal) {
         origin = space.x;
      } else {
         origin = space.y;
      }

      return origin;
   }

   @Override
   public String toString() {
      return names[4];
   }
}
