package com.tf.drawing;

/**
 * 1 when the shape is filled, else 0.
 */
public class Argument$HasFill extends Argument {
   @Override
   public final double evaluate(IShape shape) {
      return shape.hasFill() ? 1.0D : 0.0D;
   }

   @Override
   public String toString() {
      return names[12];
   }
}
