/*
 * Holds a shape's line properties in four typed groups (boolean, int, double and object), each
 * with a static key list whose length sizes the matching value array built in the constructor.
 * Every named setter goes through the overridden typed set methods. Those store the value through
 * Format and then set the key's flag bit in a per-group state mask. isDefined_* tests that bit and
 * remove*Property clears it. getKeySet and copyFormat walk the four key lists and act only on keys
 * whose bit is set, while the get*DefaultValue methods supply per-key defaults matched by flag
 * alone.
 */
package com.tf.drawing;

import com.tf.drawing.gradientmodel.GradientProperty;

import java.util.HashSet;
import java.util.Set;

public class LineFormat extends Format implements PropertyContainer {
  
  /**
   * Keys are compared by key.flag. Within one group the first constructor arguments are distinct
   * powers of two, but the same bit recurs across groups: 1 is used by visible, styleType and
   * startScale alike.
   */
  public static final IShape.Key visible = new IShape.Key(1L, 1, 0);
  public static final IShape.Key[] booleanKeys = { LineFormat.visible };
  
  public static final IShape.Key styleType = new IShape.Key(1L, 2, 0);
  public static final IShape.Key capType = new IShape.Key(2L, 2, 1);
  public static final IShape.Key dashType = new IShape.Key(4L, 2, 2);
  public static final IShape.Key beginArrow = new IShape.Key(8L, 2, 3);
  public static final IShape.Key endArrow = new IShape.Key(16L, 2, 4);
  public static final IShape.Key joinType = new IShape.Key(32L, 2, 5);
  public static final IShape.Key headEnd = new IShape.Key(64L, 2, 6);
  public static final IShape.Key headLength = new IShape.Key(128L, 2, 7);
  public static final IShape.Key tailLength = new IShape.Key(256L, 2, 8);
  public static final IShape.Key tailEnd = new IShape.Key(512L, 2, 9);
  public static final IShape.Key endLength = new IShape.Key(1024L, 2, 10);
  public static final IShape.Key endWidth = new IShape.Key(2048L, 2, 11);
  public static final IShape.Key[] intKeys = { LineFormat.styleType, LineFormat.capType, LineFormat.dashType, LineFormat.beginArrow, LineFormat.endArrow, LineFormat.joinType, LineFormat.headEnd, LineFormat.headLength, LineFormat.tailLength, LineFormat.tailEnd, LineFormat.endLength, LineFormat.endWidth };
  
  public static final IShape.Key startScale = new IShape.Key(1L, 4, 0);
  public static final IShape.Key endScale = new IShape.Key(2L, 4, 1);
  public static final IShape.Key transparency = new IShape.Key(4L, 4, 2);
  public static final IShape.Key miterLimit = new IShape.Key(8L, 4, 3);  public static final IShape.Key[] doubleKeys = { LineFormat.startScale, LineFormat.endScale, LineFormat.transparency, LineFormat.miterLimit };
  
  public static final IShape.Key lineColor = new IShape.Key(4L, 0, 2);
  public static final IShape.Key shadowColor = new IShape.Key(8L, 0, 3);
  /**
   * The object group also carries Format's RESOLVE_PARENT and STYLE_REFERENCE keys, so copyFormat
   * and getKeySet handle them along with the two colors and the gradient.
   */
  public static final IShape.Key gradient = new IShape.Key(16L, 0, 4);  public static final IShape.Key[] objectKeys = { Format.RESOLVE_PARENT, STYLE_REFERENCE, LineFormat.lineColor, LineFormat.shadowColor, LineFormat.gradient };
  
  /**
   * Bits of boolean keys set on this object. A clear bit makes isDefined_BooleanProperty report
   * the key as undefined, whatever value the array holds.
   */
  private byte line_boolean_StateMask = 0;
  
  public LineFormat() {
    this(false);
  }
  
  /**
   * Each value array is exactly as long as its key list; isStyleShape is only forwarded to Format.
   */
  public LineFormat(boolean isStyleShape) {
    super(isStyleShape);
    this.booleanProps = new boolean[LineFormat.booleanKeys.length];
    this.intProps = new int[LineFormat.intKeys.length];
    this.doubleProps = new double[LineFormat.doubleKeys.length];
    this.objectProps = new Object[LineFormat.objectKeys.length];
  }
  

  public final void setTransparency(double d)
  {
    setDoubleProperty(LineFormat.transparency, d);
  }
  

  public final void setCapType(int capType)
  {
    setIntProperty(LineFormat.capType, capType);
  }
  

  public final void setLineColor(MSOColor lineColor)
  {
    setObjectProperty(LineFormat.lineColor, lineColor);
  }
  

  public final void setGradient(GradientProperty gradient)
  {
    setObjectProperty(LineFormat.gradient, gradient);
  }
  

  public final void setVisible(boolean visible)
  {
    setBooleanProperty(LineFormat.visible, visible);
  }
  

  public final boolean hasArrow()
  {
    // True when either headEnd or tailEnd is non-zero; beginArrow and endArrow are not consulted.
    // Both ends default to 0 in getIntDefaultValue.
    return (getIntProperty(LineFormat.headEnd) != 0) || (getIntProperty(LineFormat.tailEnd) != 0);
  }
  

  public final MSOColor getLineColor()
  {
    return (MSOColor)getObjectProperty(LineFormat.lineColor);
  }
  

  public final void setStartScale(double startScale)
  {
    setDoubleProperty(LineFormat.startScale, startScale);
  }
  

  public final void setJoinType(int joinType)
  {
    setIntProperty(LineFormat.joinType, joinType);
  }
  

  public final void setShadowColor(MSOColor shadowColor)
  {
    setObjectProperty(LineFormat.shadowColor, shadowColor);
  }
  

  public final MSOColor getShadowColor()
  {
    return (MSOColor)getObjectProperty(LineFormat.shadowColor);
  }
  

  public final void setMiterLimit(double miterLimit)
  {
    setDoubleProperty(LineFormat.miterLimit, miterLimit);
  }
  

  public final void setDashType(int dashType)
  {
    setIntProperty(LineFormat.dashType, dashType);
  }
  

  public Format copyFormat(Format format)
  {
    // Starts from Format's copy of the given format, then writes only this object's defined values
    // into it. It uses getOwn* and the overriding setters, so the copy's mask bits are set too;
    // keys undefined here stay as Format's copy has them.
    LineFormat copyFormat = (LineFormat)super.copyFormat(format);
    int size = LineFormat.booleanKeys.length;
    for (int i = 0; i < size; i++) {
      if (isDefined_BooleanProperty(LineFormat.booleanKeys[i])) {
        copyFormat.setBooleanProperty(LineFormat.booleanKeys[i], getOwnBooleanProperty(LineFormat.booleanKeys[i]));
      }
    }
    size = LineFormat.intKeys.length;
    for (int i = 0; i < size; i++) {
      if (isDefined_IntProperty(LineFormat.intKeys[i])) {
        copyFormat.setIntProperty(LineFormat.intKeys[i], getOwnIntProperty(LineFormat.intKeys[i]));
      }
    }
    size = LineFormat.doubleKeys.length;
    for (int i = 0; i < size; i++) {
      if (isDefined_DoubleProperty(LineFormat.doubleKeys[i])) {
        copyFormat.setDoubleProperty(LineFormat.doubleKeys[i], getOwnDoubleProperty(LineFormat.doubleKeys[i]));
      }
    }
    size = LineFormat.objectKeys.length;
    for (int i = 0; i < size; i++) {
      if (isDefined_ObjectProperty(LineFormat.objectKeys[i])) {
        copyFormat.setObjectProperty(LineFormat.objectKeys[i], getOwnObjectProperty(LineFormat.objectKeys[i]));
      }
    }
    return copyFormat;
  }
  

  public final void setBeginArrow(int beginArrow)
  {
    setIntProperty(LineFormat.beginArrow, beginArrow);
  }
  

  public final void setEndArrow(int endArrow)
  {
    setIntProperty(LineFormat.endArrow, endArrow);
  }
  

  public final void setStyleType(int styleType)
  {
    setIntProperty(LineFormat.styleType, styleType);
  }
  

  public final void setHeadEnd(int headEnd)
  {
    setIntProperty(LineFormat.headEnd, headEnd);
  }
  

  public boolean getBooleanDefaultValue(IShape.Key key)
  {
    // Only visible defaults to true. Keys are matched by flag only, so callers must pass a boolean
    // key: startScale, which shares bit 1, would also get true here.
    if (key.flag == LineFormat.visible.flag) {
      return true;
    }
    return false;
  }
  


  public double getDoubleDefaultValue(IShape.Key key)
  {
    // Transparency defaults to 0.75, both scales to 1.0 and miterLimit to 8.0; any other flag
    // gives 0.0.
    if (key.flag == LineFormat.transparency.flag)
      return 0.75D;
    if ((key.flag == LineFormat.startScale.flag) || (key.flag == LineFormat.endScale.flag))
      return 1.0D;
    if (key.flag == LineFormat.miterLimit.flag) {
      return 8.0D;
    }
    return 0.0D;
  }
  


  public int getIntDefaultValue(IShape.Key key)
  {
    // beginArrow and endArrow default to 2; headLength, tailLength, endLength and endWidth default
    // to 1. Every other int key, and any unmatched flag, gives 0.
    if (key.flag == LineFormat.joinType.flag) {
      return 0;
    }
    if (key.flag == LineFormat.capType.flag) {
      return 0;
    }
    if (key.flag == LineFormat.dashType.flag) {
      return 0;
    }
    if (key.flag == LineFormat.beginArrow.flag) {
      return 2;
    }
    if (key.flag == LineFormat.endArrow.flag) {
      return 2;
    }
    
    if (key.flag == LineFormat.headEnd.flag) {
      return 0;
    }
    if (key.flag == LineFormat.headLength.flag) {
      return 1;
    }
    if (key.flag == LineFormat.tailLength.flag) {
      return 1;
    }
    if (key.flag == LineFormat.tailEnd.flag) {
      return 0;
    }
    if (key.flag == LineFormat.endLength.flag) {
      return 1;
    }
    
    if (key.flag == LineFormat.endWidth.flag) {
      return 1;
    }
    
    return 0;
  }
  
  public Set<IShape.Key> getKeySet()
  {
    // Builds a new set on each call holding the keys defined on this object across all four
    // groups; a format with nothing set yields an empty set.
    HashSet<IShape.Key> keySet = new HashSet<>();
    int size = LineFormat.booleanKeys.length;
    for (int i = 0; i < size; i++) {
      if (isDefined_BooleanProperty(LineFormat.booleanKeys[i])) {
        keySet.add(LineFormat.booleanKeys[i]);
      }
    }
    size = LineFormat.intKeys.length;
    for (int i = 0; i < size; i++) {
      if (isDefined_IntProperty(LineFormat.intKeys[i])) {
        keySet.add(LineFormat.intKeys[i]);
      }
    }
    size = LineFormat.doubleKeys.length;
    for (int i = 0; i < size; i++) {
      if (isDefined_DoubleProperty(LineFormat.doubleKeys[i])) {
        keySet.add(LineFormat.doubleKeys[i]);
      }
    }
    size = LineFormat.objectKeys.length;
    for (int i = 0; i < size; i++) {
      if (isDefined_ObjectProperty(LineFormat.objectKeys[i])) {
        keySet.add(LineFormat.objectKeys[i]);
      }
    }
    return keySet;
  }
  
  public Object getObjectDefaultValue(IShape.Key key)
  {
    // Only the two colors have object defaults; gradient and the Format keys fall through to null.
    if (key.flag == LineFormat.lineColor.flag) {
      return MSOColor.initialColor;
    }
    if (key.flag == LineFormat.shadowColor.flag) {
      return MSOColor.defaultColor;
    }
    return null;
  }
  
  public final void setHeadLength(int headLength)
  {
    setIntProperty(LineFormat.headLength, headLength);
  }
  

  public final void setTailLength(int tailLength)
  {
    setIntProperty(LineFormat.tailLength, tailLength);
  }
  

  public boolean isDefined_BooleanProperty(IShape.Key key)
  {
    // Looks only at the mask bit, not at the stored value, so a removed key reads as undefined
    // even though its value was not erased.
    return (line_boolean_StateMask & key.flag) != 0L;
  }
  



  /**
   * The four double keys use bits 1 to 8, so a byte holds them all.
   */
  private byte line_double_StateMask = 0;
  
  public boolean isDefined_DoubleProperty(IShape.Key key)
  {
    return (line_double_StateMask & key.flag) != 0L;
  }
  



  /**
   * The twelve int keys reach bit 2048, beyond a byte's eight bits, so this mask is a short.
   */
  private short line_int_StateMask = 0;
  
  public boolean isDefined_IntProperty(IShape.Key key)
  {
    return (line_int_StateMask & key.flag) != 0L;
  }
  



  /**
   * Object bits reach 16 for gradient, which still fits in a byte.
   */
  private byte line_object_StateMask = 0;
  
  public boolean isDefined_ObjectProperty(IShape.Key key)
  {
    return (line_object_StateMask & key.flag) != 0L;
  }
  




  public final void setTailEnd(int tailEnd)
  {
    setIntProperty(LineFormat.tailEnd, tailEnd);
  }
  

  public final void setEndLength(int endLength)
  {
    setIntProperty(LineFormat.endLength, endLength);
  }
  

  public final void setEndWidth(int endWidth)
  {
    setIntProperty(LineFormat.endWidth, endWidth);
  }
  









  public void removeBooleanProperty(IShape.Key key)
  {
    // XOR with all ones gives the complement of the flag, so the AND clears just this key's bit.
    // Example: mask 1 with visible becomes 0. The value stored through Format is left in place;
    // only isDefined and getKeySet stop reporting it.
    line_boolean_StateMask = ((byte)(line_boolean_StateMask & (key.flag ^ 0xFFFFFFFFFFFFFFFFL)));
  }
  
  public void removeDoubleProperty(IShape.Key key)
  {
    line_double_StateMask = ((byte)(line_double_StateMask & (key.flag ^ 0xFFFFFFFFFFFFFFFFL)));
  }
  
  public void removeIntProperty(IShape.Key key)
  {
    line_int_StateMask = ((short)(line_int_StateMask & (key.flag ^ 0xFFFFFFFFFFFFFFFFL)));
  }
  
  public void removeObjectProperty(IShape.Key key)
  {
    line_object_StateMask = ((byte)(line_object_StateMask & (key.flag ^ 0xFFFFFFFFFFFFFFFFL)));
  }
  
  public void setBooleanProperty(IShape.Key key, boolean value)
  {
    super.setBooleanProperty(key, value);
    // The bit is set only after Format stores the value, so if that call throws, the key stays
    // undefined.
    line_boolean_StateMask = ((byte)(line_boolean_StateMask | key.flag));
  }
  
  public void setDoubleProperty(IShape.Key key, double value)
  {
    super.setDoubleProperty(key, value);
    line_double_StateMask = ((byte)(line_double_StateMask | key.flag));
  }
  
  public void setIntProperty(IShape.Key key, int value)
  {
    super.setIntProperty(key, value);
    // The short cast keeps all twelve int bits; the masks of the other groups are cast to byte.
    line_int_StateMask = ((short)(line_int_StateMask | key.flag));
  }
  
  public void setObjectProperty(IShape.Key key, Object value)
  {
    super.setObjectProperty(key, value);
    // A null value clears the key's bit instead of setting it, so storing null makes the key
    // undefined. For example, setLineColor(null) drops bit 4, and lineColor then leaves getKeySet
    // and is skipped by copyFormat.
    line_object_StateMask = ((byte)(value != null ? line_object_StateMask | key.flag : line_object_StateMask & (key.flag ^ 0xFFFFFFFFFFFFFFFFL)));
  }
}
