/*
 * Supplies one of the shape's adjust values, chosen by the inherited value field, as a formula
 * argument. The one-argument evaluate returns it unchanged. The rect-aware evaluate may substitute
 * a default or rescale it, depending on the handle type that AdjustHandle.hitTestHandle reports
 * and on the shape type.
 */
package com.tf.drawing;

import office.common.types.IntRect;

public class Argument$AdjustIndex extends Argument {
   @Override
   public final double evaluate(IShape shape) {
      return (double)shape.getAdjustValue(this.value);
   }

   @Override
   public final double evaluate(IShape shape, boolean horizontal, IntRect rect) {
      int index = this.value;
      double adjustValue = (double)shape.getAdjustValue(index);
      if(shape instanceof AutoShape) {
         AutoShape autoShape = (AutoShape)shape;
         int handleType = AdjustHandle.hitTestHandle(autoShape, index);
         int shapeType = shape.getShapeType();
         boolean scaled;
         if(handleType != 3 && handleType != 4) {
            scaled = false;
         } else {
            scaled = true;
         }

         // Handle types 3 and 4, and shape types 97 and 98, take the scaling branch. Any other
         // auto shape whose adjust value is undefined and zero gets 10800.
         if(!scaled && shapeType != 98 && shapeType != 97) {
            if(!autoShape.isDefined_AdjustValue(index) && adjustValue == 0.0D) {
               return 10800.0D;
            }
         } else {
            double width = rect.width;
            double height = rect.height;
            boolean unscaled;
            // unscaled stays true unless the requested axis is strictly the longer side, so a
            // square rect is never rescaled.
            if((!horizontal || !(width > height)) && (horizontal || !(width < height))) {
               unscaled = true;
            } else {
               unscaled = false;
            }

            // Divide by the aspect ratio when the requested axis is the longer one.
            if(!unscaled) {
               // For example, width 200, height 100 and horizontal give a ratio of 2, so 5400
               // becomes 2700.
               double ratio = Math.max(width, height) / Math.min(width, height);
               adjustValue /= ratio;
            }
         }
      }

      return adjustValue;
   }

   @Override
   public String toString() {
      return names[1] + this.value;
   }
}
