/*
 * Bounds of a shape nested in a container, stored as a ratio of the container's rectangle rather
 * than as absolute coordinates. toRect first resolves the container's own bounds to a rectangle
 * and then scales that rectangle by ratioBounds. When the container is itself a child, this
 * resolution recurses.
 */
package com.tf.drawing;

import office.common.types.IntRect;

import java.io.Serializable;

public class ChildBounds implements IBounds, RectConvertible, Serializable {
   private static final long serialVersionUID = -3647341226476096622L;
   public RatioBounds ratioBounds;

   public ChildBounds(RatioBounds ratioBounds) {
      this.ratioBounds = ratioBounds;
   }

   public final IntRect applyRatio(IntRect rect) {
      return this.ratioBounds.applyTo(rect);
   }

   // Resolves the container's rectangle first, then applies this child's ratio to it.
   @Override
   public final IntRect toRect(IShape shape) {
      // Only a shape with a container can use this; a top-level shape throws
      // IllegalStateException.
      if(!shape.isChild()) {
         throw new IllegalStateException("shape is not child!!!");
      } else {
         IShape container = (IShape)shape.getContainer();
         IBounds bounds = container.getBounds();
         // Container bounds of any kind other than RectConvertible throw
         // UnsupportedOperationException.
         if(bounds instanceof RectConvertible) {
            IntRect containerRect = ((RectConvertible)bounds).toRect(container);
            return this.applyRatio(containerRect);
         } else {
            throw new UnsupportedOperationException("This method support only RectConvertible bounds");
         }
      }
   }

   @Override
   public Object clone() {
      // The copy gets its own clone of the ratio instead of sharing this field.
      return new ChildBounds((RatioBounds)this.ratioBounds.clone());
   }

   @Override
   public String toString() {
      return this.ratioBounds.toString();
   }
}
