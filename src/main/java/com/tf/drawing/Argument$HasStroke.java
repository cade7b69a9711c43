package com.tf.drawing;

/**
 * 1 when the shape's outline is drawn, else 0.
 */
public class Argument$HasStroke extends Argument {
   @Override
   public final double evaluate(IShape shape) {
      return shape.hasStroke() ? 1.0D : 0.0D;
   }

   @Override
   public String toString() {
      return names[11];
   }
}
