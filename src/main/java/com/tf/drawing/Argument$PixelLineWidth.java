package com.tf.drawing;

/**
 * The outline width in pixels (9525 EMUs a pixel).
 */
public class Argument$PixelLineWidth extends Argument {
   @Override
   public final double evaluate(IShape shape) {
      return shape.getLineWidth() / 9525.0D;
   }

   @Override
   public String toString() {
      return names[13];
   }
}
