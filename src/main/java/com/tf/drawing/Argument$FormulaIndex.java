/*
 * Evaluates another formula of the same auto shape, chosen by the value field, so that formulas
 * can refer to each other. Both overloads reject shapes that are not AutoShape. The cached
 * overload memoizes results by formula index in the map the caller passes in. It recomputes and
 * rewrites the entry when the handle type is 3 or 4 or the shape type is 97 or 98.
 */
package com.tf.drawing;

import office.common.types.IntRect;

import java.util.HashMap;

public class Argument$FormulaIndex extends Argument {
   @Override
   public final double evaluate(IShape shape, boolean horizontal, IntRect rect) {
      if(shape instanceof AutoShape) {
         AutoShape autoShape = (AutoShape)shape;
         // No map here: the target formula is evaluated again on every call.
         return autoShape.getFormulas()[this.value].equation.evaluate(autoShape, horizontal, rect);
      } else {
         throw new IllegalArgumentException("Argument shape must be the instance of AutoShape for using Formulas.");
      }
   }

   @Override
   public final double evaluate(IShape shape, boolean horizontal, IntRect rect, HashMap<Integer, Double> cache) {
      if(shape instanceof AutoShape) {
         AutoShape autoShape = (AutoShape)shape;
         Formula[] formulas = autoShape.getFormulas();
         boolean uncached = false;
         int handleType = AdjustHandle.hitTestHandle(autoShape, this.value);
         int shapeType = shape.getShapeType();
         if(handleType == 3 || handleType == 4) {
            uncached = true;
         }

         if(shapeType == 98 || shapeType == 97) {
            uncached = true;
         }

         double result;
         // The key is the formula index alone, so one map holds valid results only for a single
         // shape, axis and rect.
         if(cache.containsKey(Integer.valueOf(this.value)) && !uncached) {
            Object cached = cache.get(Integer.valueOf(this.value));
            result = ((Double)cached).doubleValue();
         } else {
            // An index outside the formula array throws ArrayIndexOutOfBoundsException.
            Formula formula = formulas[this.value];
            result = formula.equation.evaluate(autoShape, horizontal, rect, cache);
            // The result is stored on the uncached path too, replacing any earlier entry for this
            // index.
            cache.put(Integer.valueOf(this.value), Double.valueOf(result));
         }

         return result;
      } else {
         throw new IllegalArgumentException("Argument shape must be the instance of AutoShape for using Formulas.");
      }
   }

   @Override
   public String toString() {
      return names[0] + this.value;
   }
}
