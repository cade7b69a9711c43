/*
 * Argument keyed by a type string rather than an index. Only "ss" is evaluated, as the shorter
 * side of the coordinate space; every other type yields 0.
 */
package com.tf.drawing;

import office.common.types.RectBounds;

public class Argument$CustomType extends Argument {
   /**
    * The "ss" initial value is always overwritten by the only constructor.
    */
   private String type = "ss";

   public Argument$CustomType(String type) {
      this.type = type;
   }

   @Override
   public final double evaluate(IShape shape) {
      double result = 0.0D;
      if(this.type.equals("ss")) {
         // Shorter side of the coordinate space.
         RectBounds space = shape.getCoordinateSpace().space;
         result = Math.min(space.width, space.height);
      }

      return result;
   }

   @Override
   public String toString() {
      return "TYPE : " + this.type;
   }
}
