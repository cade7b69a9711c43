/*
 * Yields the far edge of the shape's coordinate space: the bottom when no axis is given, otherwise
 * the right edge or the bottom edge for that axis.
 */
package com.tf.drawing;

import office.common.types.IntRect;

public class Argument$BottomRight extends Argument {
   @Override
   public final double evaluate(IShape shape) {
      return shape.getCoordinateSpace().getBottom();
   }

   @Override
   public final double evaluate(IShape shape, boolean horizontal, IntRect rect) {
      CoordinateSpace coordinateSpace = shape.getCoordinateSpace();
      return horizontal?coordinateSpace.getRight():coordinateSpace.getBottom();
   }

   @Override
   public String toString() {
      return names[5];
   }
}
