/*
 * Yields the horizontal midpoint of the coordinate space by averaging its x and its right edge;
 * for example, x 0 and right 200 give 100.
 */
package com.tf.drawing;

public class Argument$XCenter extends Argument {
   @Override
   public final double evaluate(IShape shape) {
      CoordinateSpace coordinateSpace = shape.getCoordinateSpace();
      return (coordinateSpace.getRight() + coordinateSpace.space.x) / 2.0D;
   }

   @Override
   public String toString() {
      return names[7];
   }
}
