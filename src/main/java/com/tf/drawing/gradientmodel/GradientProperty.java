package com.tf.drawing.gradientmodel;

import com.tf.drawing.GradientColorElement;
import com.tf.drawing.RatioBounds;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GradientProperty implements Serializable {  
  private static final long serialVersionUID = -4951032563744239857L;

  private transient List<Object> listeners = new ArrayList<Object>();

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    in.defaultReadObject();
    this.listeners = new ArrayList<Object>();
  }

  private void fireChange(GradientChangeEvent e) {
    for (Object element : this.listeners) {
    }
  }
  
  /*----------------------------------------------------------------------*\
                              Variables
  \*----------------------------------------------------------------------*/
  public List<GradientColorElement> colorList;
  public int flipMode;
  public RatioBounds tileRect;
  public boolean rotWithShape = true;
  public boolean scaled = true;
  public double angle;
  public RatioBounds fillToRect;
  /**
   * path starts at -1, while flipMode starts at 0.
   */
  public int path = -1;
  
  /*----------------------------------------------------------------------*\
                              Properties
  \*----------------------------------------------------------------------*/
  /**
   * Sets the flipMode.
   * @param flipMode the flipMode
   */
  public final void setFlipMode(int flipMode) {
 
    // accepts only changed value
    if( this.flipMode == -1 || this.flipMode != flipMode ) {
      this.flipMode = flipMode;
      this.fireChange(new GradientChangeEvent(this));
    }
  }
 
  /**
   * Sets the tileRect.
   * @param tileRect the tileRect as a RatioBounds
   */
  public final void setTileRect(RatioBounds tileRect) {
 
    // accepts only changed value
    if( this.tileRect == null || !this.tileRect.equals(tileRect) ) {
      this.tileRect = tileRect;
      this.fireChange(new GradientChangeEvent(this));
    }
  }
 
  /**
   * Sets the colorList.
   * @param colorList the colorList as a list of GradientColorElement objects
   */
  public final void setColorList(List<GradientColorElement> colorList) {
 
    // accepts only changed value
    if( this.colorList == null || !this.colorList.equals(colorList) ) {
      // The list is stored by reference, so later edits by the caller show up here without an
      // event.
      this.colorList = colorList;
      this.fireChange(new GradientChangeEvent(this));
    }
  }
 
  /**
   * Sets the rotWithShape.
   * @param rotWithShape the rotWithShape as a boolean
   */
  public final void setRotWithShape(boolean rotWithShape) {
 
    // accepts only changed value
    if( this.rotWithShape != rotWithShape ) {
      this.rotWithShape = rotWithShape;
      this.fireChange(new GradientChangeEvent(this));
    }
  }
 
  /**
   * @return the colorList as an array, or null if there is none
   */
  public final GradientColorElement[] getColorArray() {
    if(colorList == null) {
      return null;
    }
    // Returns a new array, so writing into it leaves colorList unchanged.
    return colorList.toArray(new GradientColorElement[colorList.size()]);
  }
}
