/*
 * Yields the vertical midpoint of the coordinate space by averaging its y and its bottom edge; for
 * example, y 0 and bottom 200 give 100.
 */
package com.tf.drawing;

public class Argument$YCenter extends Argument {
   @Override
   public final double evaluate(IShape shape) {
      CoordinateSpace coordinateSpace = shape.getCoordinateSpace();
      return (coordinateSpace.getBottom() + coordinateSpace.space.y) / 2.0D;
   }

   @Override
   public String toString() {
      return names[8];
   }
}
