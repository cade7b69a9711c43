/*
 * Yields the coordinate space's width; because only the one-argument evaluate is overridden, the
 * axis makes no difference.
 */
package com.tf.drawing;

public class Argument$Width extends Argument {
   @Override
   public final double evaluate(IShape shape) {
      return (double)shape.getCoordinateSpace().space.width;
   }

   @Override
   public String toString() {
      return names[2];
   }
}
