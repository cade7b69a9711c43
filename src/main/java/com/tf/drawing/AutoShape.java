/*
 * Shape whose geometry (adjust handles, formulas, path and text box) comes from a per-type
 * template and is kept as object properties. setShapeType clears these auto values, records the
 * new type, reloads them from IMsoArray's template and then fires a model change event carrying
 * the old type. isAdjustable reports whether any adjust handles are present.
 */
package com.tf.drawing;

public class AutoShape extends DefaultShape {
   public AutoShape() {
   }

   public AutoShape(int shapeType) {
      this.setShapeType(shapeType);
   }

   public AdjustHandle[] getAdjustHandles() {
      return (AdjustHandle[])this.getObjectProperty(IShape.ADJUST_HANDLES);
   }

   public Formula[] getFormulas() {
      return (Formula[])this.getObjectProperty(IShape.FORMULAS);
   }

   public ShapePath getPath() {
      return (ShapePath)this.getObjectProperty(IShape.PATH);
   }

   public void initAutoValues(int shapeType) {
      AutoShape template = IMsoArray.getTemplateShape(shapeType);
      // A type with no template gets none of its auto values from a template; the special cases
      // below and ColorValues.apply still run.
      if(template != null) {
         this.putAllFrom(template);
      }

      // Type 3 borrows connection points and text box from type 96.
      if(shapeType == 3) {
         DefaultShape source = IMsoArray.getTemplateShape(96);
         this.setConnectLocation(source.getConnectLocation());
         this.put(IShape.TEXTBOX_RECT, source.getTextboxRect());
      }

      // Type 19 keeps the template's other values but loses its handles, so isAdjustable reports
      // false for it.
      if(shapeType == 19) {
         this.remove(IShape.ADJUST_HANDLES);
      }

      ColorValues.apply(this);
   }

   @Override
   public boolean isAdjustable() {
      boolean adjustable;
      if(this.getAdjustHandles() != null) {
         adjustable = true;
      } else {
         adjustable = false;
      }

      return adjustable;
   }

   /**
    * Clears all four auto-value keys, including the text box that initAutoValues may have set.
    */
   public void removeAutoValues() {
      this.remove(IShape.TEXTBOX_RECT);
      this.remove(IShape.PATH);
      this.remove(IShape.FORMULAS);
      this.remove(IShape.ADJUST_HANDLES);
   }

   public void setAdjustHandles(AdjustHandle[] handles) {
      this.setObjectProperty(IShape.ADJUST_HANDLES, handles);
   }

   public void setFormulas(Formula[] formulas) {
      this.setObjectProperty(IShape.FORMULAS, formulas);
   }

   public void setPath(ShapePath path) {
      this.setObjectProperty(IShape.PATH, path);
   }

   @Override
   public void setShapeType(int shapeType) {
      IShape.Key key = IShape.SHAPE_TYPE;
      // When the type is already defined and unchanged, nothing runs, not even the event; the
      // first call always runs.
      if(!this.isDefined_IntProperty(key) || this.getShapeType() != shapeType) {
         // Read before the new type is stored, so that the event carries the previous type.
         int oldShapeType = this.getShapeType();
         // Cleared first, so the new type starts with none of the old type's auto values.
         this.removeAutoValues();
         this.setOwnIntProperty(key, shapeType);
         this.initAutoValues(shapeType);
         DrawingModelEvent event = new DrawingModelEvent(this, key, Integer.valueOf(oldShapeType));
         this.fireModelChange(event);
      }
   }

   @Override
   public String toString() {
      return "<AutoShape id=" + this.getShapeID() + " type=" + this.getShapeType() + " container: " + this.getContainer() + ">";
   }
}
