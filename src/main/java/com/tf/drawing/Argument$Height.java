/*
 * Yields the coordinate space's height; because only the one-argument evaluate is overridden, the
 * axis makes no difference.
 */
package com.tf.drawing;

public class Argument$Height extends Argument {
   @Override
   public final double evaluate(IShape shape) {
      return (double)shape.getCoordinateSpace().space.height;
   }

   @Override
   public String toString() {
      return names[3];
   }
}
