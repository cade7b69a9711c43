/*
 * Yields the midpoint of the shape's coordinate space. Without an axis it averages the top and
 * bottom; with an axis it adds half the width or height to the x or y origin.
 */
package com.tf.drawing;

import office.common.types.IntRect;
import office.common.types.RectBounds;

public class Argument$Center extends Argument {
   @Override
   public final double evaluate(IShape shape) {
      CoordinateSpace coordinateSpace = shape.getCoordinateSpace();
      return (coordinateSpace.getBottom() + coordinateSpace.space.y) / 2.0D;
   }

   @Override
   public final double evaluate(IShape shape, boolean horizontal, IntRect rect) {
      RectBounds space = shape.getCoordinateSpace().space;
      double origin;
      double size;
      if(horizontal) {
         origin = space.x;
         size = space.width;
      } else {
         origin = space.y;
         size = space.height;
      }

      // For example, origin 100 and size 50 give 125.
      return origin + size / 2.0D;
   }

   @Override
   public String toString() {
      return names[6];
   }
}
