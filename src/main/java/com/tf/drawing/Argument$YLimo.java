package com.tf.drawing;

/**
 * The y of the point that the shape stretches about; 0 when the shape has none.
 */
public class Argument$YLimo extends Argument {
   @Override
   public final double evaluate(IShape shape) {
      return shape.getLimo() != null ? shape.getLimo().y : 0.0D;
   }

   @Override
   public String toString() {
      return names[10];
   }
}
