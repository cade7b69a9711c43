/*
 * Format that holds picture-related properties in typed slots: two int, two boolean, three double
 * and five object keys. The superclass stores values in the arrays that the constructor sizes
 * here. Four byte masks here record which key flags are defined, and the isDefined, remove, copy
 * and key-listing methods all work from these masks alone. Defaults for keys that are not set come
 * from the per-kind get...DefaultValue methods, which compare by flag.
 */
package com.tf.drawing;

import ax.bx.cx.Color2;

import java.util.HashSet;
import java.util.Set;

public class BlipFormat extends Format {
   private static final long serialVersionUID = 2217328823032917802L;
   /**
    * The first constructor argument is the flag that the masks test, and the last matches the
    * key's position in its array. Flags are distinct within each kind, but the same values repeat
    * across kinds, so each kind needs its own mask.
    */
   public static final IShape.Key INT_KEY_CROP = new IShape.Key(1L, 2, 0);
   public static final IShape.Key INT_KEY_CROP_ALT;
   public static final IShape.Key[] INT_KEYS;
   public static final IShape.Key BOOLEAN_KEY_FIRST = new IShape.Key(1L, 1, 0);
   public static final IShape.Key BOOLEAN_KEY_SECOND;
   public static final IShape.Key[] BOOLEAN_KEYS;
   public static final IShape.Key DOUBLE_KEY_FIRST = new IShape.Key(1L, 4, 0);
   public static final IShape.Key DOUBLE_KEY_SECOND;
   public static final IShape.Key DOUBLE_KEY_THIRD;
   public static final IShape.Key[] DOUBLE_KEYS;
   public static final IShape.Key BOUNDS_KEY;
   public static final IShape.Key TRANSPARENT_COLOR_KEY;
   public static final IShape.Key DUOTONE_COLORS_KEY;
   public static final IShape.Key[] OBJECT_KEYS;
   /**
    * One bit per defined key of that kind. A byte is wide enough because the largest flag declared
    * here is 16.
    */
   private byte blip_boolean_StateMask;
   private byte blip_int_StateMask;
   private byte blip_double_StateMask;
   private byte blip_object_StateMask;

   static {
      INT_KEY_CROP_ALT = new IShape.Key(2L, 2, 1);
      INT_KEYS = new IShape.Key[]{INT_KEY_CROP, INT_KEY_CROP_ALT};
      BOOLEAN_KEY_SECOND = new IShape.Key(2L, 1, 1);
      BOOLEAN_KEYS = new IShape.Key[]{BOOLEAN_KEY_FIRST, BOOLEAN_KEY_SECOND};
      DOUBLE_KEY_SECOND = new IShape.Key(2L, 4, 1);
      DOUBLE_KEY_THIRD = new IShape.Key(4L, 4, 2);
      DOUBLE_KEYS = new IShape.Key[]{DOUBLE_KEY_FIRST, DOUBLE_KEY_SECOND, DOUBLE_KEY_THIRD};
      BOUNDS_KEY = new IShape.Key(4L, 0, 2);
      TRANSPARENT_COLOR_KEY = new IShape.Key(8L, 0, 3);
      DUOTONE_COLORS_KEY = new IShape.Key(16L, 0, 4);
      // RESOLVE_PARENT and STYLE_REFERENCE take the first two object slots, so the keys declared
      // here use slots 2 to 4.
      OBJECT_KEYS = new IShape.Key[]{RESOLVE_PARENT, STYLE_REFERENCE, BOUNDS_KEY, TRANSPARENT_COLOR_KEY, DUOTONE_COLORS_KEY};
   }

   public BlipFormat() {
      // Passes false on to Format unchanged.
      this(false);
   }

   public BlipFormat(boolean flag) {
      super(flag);
      this.blip_boolean_StateMask = 0;
      this.blip_int_StateMask = 0;
      this.blip_double_StateMask = 0;
      this.blip_object_StateMask = 0;
      // The arrays are sized from the key lists, so adding a key to a list also grows its storage.
      this.intProps = new int[INT_KEYS.length];
      this.booleanProps = new boolean[BOOLEAN_KEYS.length];
      this.doubleProps = new double[DOUBLE_KEYS.length];
      this.objectProps = new Object[OBJECT_KEYS.length];
   }

   /**
    * getObjectDefaultValue supplies RatioBounds.DEFAULT for this key.
    */
   public final RatioBounds getBounds() {
      return (RatioBounds)this.getObjectProperty(BOUNDS_KEY);
   }

   public final void setFirstDouble(double value) {
      this.setDoubleProperty(DOUBLE_KEY_FIRST, value);
   }

   public final void setFirstInt(int value) {
      this.setIntProperty(INT_KEY_CROP, value);
   }

   public final void setTransparentColor(Color2 color) {
      this.setObjectProperty(TRANSPARENT_COLOR_KEY, color);
   }

   public final void setBounds(RatioBounds bounds) {
      this.setObjectProperty(BOUNDS_KEY, bounds);
   }

   public final void setFirstBoolean(boolean value) {
      this.setBooleanProperty(BOOLEAN_KEY_FIRST, value);
   }

   public final void setDuotoneColors(MSOColor[] colors) {
      this.setObjectProperty(DUOTONE_COLORS_KEY, colors);
   }

   public final void setSecondDouble(double value) {
      this.setDoubleProperty(DOUBLE_KEY_SECOND, value);
   }

   public final void setSecondBoolean(boolean value) {
      this.setBooleanProperty(BOOLEAN_KEY_SECOND, value);
   }

   public final MSOColor[] getDuotoneColors() {
      return (MSOColor[])this.getObjectProperty(DUOTONE_COLORS_KEY);
   }

   public final void setThirdDouble(double value) {
      this.setDoubleProperty(DOUBLE_KEY_THIRD, value);
   }

   @Override
   public Format copyFormat(Format format) {
      // The result of super.copyFormat is cast to BlipFormat, so this is expected to be called
      // with one. The loops then copy key by key through the setters, so the copy's masks are set
      // as well.
      BlipFormat copy = (BlipFormat)super.copyFormat(format);

      int count;
      int index;
      for(count = BOOLEAN_KEYS.length, index = 0; index < count; ++index) {
         // Undefined keys are skipped, so they stay unset in the copy as well.
         if(this.isDefined_BooleanProperty(BOOLEAN_KEYS[index])) {
            copy.setBooleanProperty(BOOLEAN_KEYS[index], this.getOwnBooleanProperty(BOOLEAN_KEYS[index]));
         }
      }

      count = INT_KEYS.length;

      for(index = 0; index < count; ++index) {
         if(this.isDefined_IntProperty(INT_KEYS[index])) {
            copy.setIntProperty(INT_KEYS[index], this.getOwnIntProperty(INT_KEYS[index]));
         }
      }

      count = DOUBLE_KEYS.length;

      for(index = 0; index < count; ++index) {
         if(this.isDefined_DoubleProperty(DOUBLE_KEYS[index])) {
            copy.setDoubleProperty(DOUBLE_KEYS[index], this.getOwnDoubleProperty(DOUBLE_KEYS[index]));
         }
      }

      count = OBJECT_KEYS.length;

      for(index = 0; index < count; ++index) {
         if(this.isDefined_ObjectProperty(OBJECT_KEYS[index])) {
            copy.setObjectProperty(OBJECT_KEYS[index], this.getOwnObjectProperty(OBJECT_KEYS[index]));
         }
      }

      return copy;
   }

   @Override
   public boolean getBooleanDefaultValue(IShape.Key key) {
      // Only BOOLEAN_KEY_SECOND defaults to true; the first key and any other flag give false.
      boolean result = false;
      long flag = key.flag;
      long firstFlag = BOOLEAN_KEY_FIRST.flag;
      if(flag == firstFlag) {
         result = false;
      } else if(flag == BOOLEAN_KEY_SECOND.flag) {
         result = true;
      }

      return result;
   }

   @Override
   public double getDoubleDefaultValue(IShape.Key key) {
      // DOUBLE_KEY_FIRST defaults to 1.0; the other two keys and any other flag give 0.0.
      double result = 0.0D;
      long flag = key.flag;
      if(flag == DOUBLE_KEY_FIRST.flag) {
         result = 1.0D;
      } else if(flag == DOUBLE_KEY_SECOND.flag) {
         result = 0.0D;
      } else if(flag == DOUBLE_KEY_THIRD.flag) {
         result = 0.0D;
      }

      return result;
   }

   @Override
   public Set<IShape.Key> getKeySet() {
      // Lists only the keys defined in this format, across all four kinds; an empty set means
      // nothing has been set.
      HashSet<IShape.Key> keys = new HashSet<IShape.Key>();

      int count;
      int index;
      for(count = BOOLEAN_KEYS.length, index = 0; index < count; ++index) {
         if(this.isDefined_BooleanProperty(BOOLEAN_KEYS[index])) {
            keys.add(BOOLEAN_KEYS[index]);
         }
      }

      count = INT_KEYS.length;

      for(index = 0; index < count; ++index) {
         if(this.isDefined_IntProperty(INT_KEYS[index])) {
            keys.add(INT_KEYS[index]);
         }
      }

      count = DOUBLE_KEYS.length;

      for(index = 0; index < count; ++index) {
         if(this.isDefined_DoubleProperty(DOUBLE_KEYS[index])) {
            keys.add(DOUBLE_KEYS[index]);
         }
      }

      count = OBJECT_KEYS.length;

      for(index = 0; index < count; ++index) {
         if(this.isDefined_ObjectProperty(OBJECT_KEYS[index])) {
            keys.add(OBJECT_KEYS[index]);
         }
      }

      return keys;
   }

   @Override
   public Object getObjectDefaultValue(IShape.Key key) {
      // Only the flag of BOUNDS_KEY yields a non-null default, RatioBounds.DEFAULT; every other
      // flag gives null.
      Object result = null;
      long flag = key.flag;
      if(flag == BOUNDS_KEY.flag) {
         result = RatioBounds.DEFAULT;
      } else if(flag == TRANSPARENT_COLOR_KEY.flag) {
         result = null;
      } else if(flag == DUOTONE_COLORS_KEY.flag) {
         result = null;
      }

      return result;
   }

   @Override
   public boolean isDefined_BooleanProperty(IShape.Key key) {
      boolean defined;
      // The byte is widened to long before masking. For the flags declared here, which are at most
      // 16, sign extension cannot change the test.
      if(((long)this.blip_boolean_StateMask & key.flag) != 0L) {
         defined = true;
      } else {
         defined = false;
      }

      return defined;
   }

   @Override
   public boolean isDefined_DoubleProperty(IShape.Key key) {
      boolean defined;
      if(((long)this.blip_double_StateMask & key.flag) != 0L) {
         defined = true;
      } else {
         defined = false;
      }

      return defined;
   }

   @Override
   public boolean isDefined_IntProperty(IShape.Key key) {
      boolean defined;
      if(((long)this.blip_int_StateMask & key.flag) != 0L) {
         defined = true;
      } else {
         defined = false;
      }

      return defined;
   }

   @Override
   public boolean isDefined_ObjectProperty(IShape.Key key) {
      boolean defined;
      if(((long)this.blip_object_StateMask & key.flag) != 0L) {
         defined = true;
      } else {
         defined = false;
      }

      return defined;
   }

   @Override
   public void removeBooleanProperty(IShape.Key key) {
      // Only the bit is cleared, and this method leaves the stored slot untouched; the key simply
      // stops being reported as defined.
      this.blip_boolean_StateMask = (byte)(this.blip_boolean_StateMask & ~key.flag);
   }

   @Override
   public void removeDoubleProperty(IShape.Key key) {
      this.blip_double_StateMask = (byte)(this.blip_double_StateMask & ~key.flag);
   }

   @Override
   public void removeIntProperty(IShape.Key key) {
      this.blip_int_StateMask = (byte)(this.blip_int_StateMask & ~key.flag);
   }

   @Override
   public void removeObjectProperty(IShape.Key key) {
      this.blip_object_StateMask = (byte)(this.blip_object_StateMask & ~key.flag);
   }

   @Override
   public void setBooleanProperty(IShape.Key key, boolean value) {
      // The superclass stores the value first, and then the bit is set. Because the mask is cast
      // to byte, flags must fit in its low eight bits.
      super.setBooleanProperty(key, value);
      this.blip_boolean_StateMask =(byte)((long)this.blip_boolean_StateMask | key.flag);
   }

   @Override
   public void setDoubleProperty(IShape.Key key, double value) {
      super.setDoubleProperty(key, value);
      this.blip_double_StateMask = (byte)(this.blip_double_StateMask | key.flag);
   }

   @Override
   public void setIntProperty(IShape.Key key, int value) {
      super.setIntProperty(key, value);
      this.blip_int_StateMask = (byte)((long)this.blip_int_StateMask | key.flag);
   }

   @Override
   public void setObjectProperty(IShape.Key key, Object value) {
      // A null value clears the bit, so the key reads as undefined; a non-null value sets it.
      super.setObjectProperty(key, value);
      if(value != null) {
         this.blip_object_StateMask =(byte)((long)this.blip_object_StateMask | key.flag);
      } else {
         this.blip_object_StateMask = (byte)((long)this.blip_object_StateMask & ~key.flag);
      }

   }
}
