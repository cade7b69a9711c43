package com.tf.drawing;

/**
 * 1 when the outline is drawn with a width above zero, else 0.
 */
public class Argument$LineDrawn extends Argument {
   @Override
   public final double evaluate(IShape shape) {
      return shape.hasStroke() && shape.getLineWidth() > 0 ? 1.0D : 0.0D;
   }

   @Override
   public String toString() {
      return names[20];
   }
}
