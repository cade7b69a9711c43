/*
 * Base class for formula arguments. Each name in names maps by position, through forIndex, to a
 * subclass that reads some property of a shape or of the rectangle passed in. parse turns text
 * such as a name followed by digits into one of these, storing the number in value. The evaluate
 * overloads chain from the cached form to the rect-aware form to the plain form, so a subclass
 * overrides only the form it needs. The base class returns value as a plain number.
 */
package com.tf.drawing;

import office.common.types.IntRect;

import java.io.Serializable;
import java.util.HashMap;

public class Argument implements Serializable {
   /**
    * Position in this array is the index that forIndex maps to a subclass, so reordering either
    * one breaks parse. parse tries the entries in order and takes the longest prefix that matches,
    * the earliest one on a tie.
    */
   public static final String[] names = new String[] {"@", "#", "width", "height", "topLeft", "bottomRight", "center", "xcenter", "ycenter", "xlimo", "ylimo", "hasstroke", "hasfill", "pixellinewidth", "pixelwidth", "pixelheight", "emuwidth", "emuheight", "emuwidth2", "emuheight2", "lineDrawn", ""};
   /**
    * Stays -1 unless the constructor or parse sets it. The formula and adjust subclasses read it
    * as their index.
    */
   public int value = -1;

   public Argument() {
   }

   public Argument(int value) {
      this.value = value;
   }

   public static final Argument forIndex(int index) {
      switch(index) {
      case 0:
         return new Argument$FormulaIndex();
      case 1:
         return new Argument$AdjustIndex();
      case 2:
         return new Argument$Width();
      case 3:
         return new Argument$Height();
      case 4:
         return new Argument$TopLeft();
      case 5:
         return new Argument$BottomRight();
      case 6:
         return new Argument$Center();
      case 7:
         return new Argument$XCenter();
      case 8:
         return new Argument$YCenter();
      case 9:
         return new Argument$XLimo();
      case 10:
         return new Argument$YLimo();
      case 11:
         return new Argument$HasStroke();
      case 12:
         return new Argument$HasFill();
      case 13:
         return new Argument$PixelLineWidth();
      case 14:
         return new Argument$PixelWidth();
      case 15:
         return new Argument$PixelHeight();
      case 16:
         return new Argument$EmuWidth();
      case 17:
         return new Argument$EmuHeight();
      case 18:
         return new Argument$EmuWidth2();
      case 19:
         return new Argument$EmuHeight2();
      case 20:
         return new Argument$LineDrawn();
      // Index 21, the empty name, and any unknown index give a plain constant argument.
      default:
         return new Argument();
      }
   }

   public static boolean isSsType(String type) {
      return type.equals("ss");
   }

   // Matches the longest known name prefix; any trailing number becomes the argument's value.
   public static final Argument parse(String text) {
      // Both the text and the names are lowercased, so "TopLeft" and "topleft" match alike.
      String lower = text.toLowerCase();
      Argument argument = null;
      int index = 0;

      byte nameIndex = -1;
      while(true) {
         if(index >= names.length) {
            break;
         }

         // The trailing empty name matches any text, so text with no known name becomes a plain
         // Argument; for example, "42" gives value 42. "emuwidth2" first matches "emuwidth" at
         // index 16, then the longer name at index 18 replaces it.
         if(lower.startsWith(names[index].toLowerCase()) && (argument == null || names[index].length() > names[nameIndex].length())) {
            nameIndex = (byte)index;
            argument = forIndex(index);
         }

         ++index;
      }

      if(argument == null) {
         return argument;
      } else {
         int end = lower.length();
         int start = names[nameIndex].length();

         // end ends at the last character that is neither a digit nor '-'. For example, "#12x"
         // gives start 1 and end 3, so value is 12; "@-1" gives value -1.
         for(int pos = start; pos < lower.length(); ++pos) {
            char ch = lower.charAt(pos);
            boolean digit;
            if(Character.isDigit(ch)) {
               digit = true;
            } else {
               digit = false;
            }

            if(!digit && ch != 45) {
               end = pos;
            }
         }

         // With no characters after the name, value keeps its -1 from the no-argument constructor
         // that forIndex uses.
         if(start == end) {
            return argument;
         } else {
            argument.value = Integer.parseInt(lower.substring(start, end));
            return argument;
         }
      }
   }

   /**
    * A plain argument evaluates to its own number, which is how numeric literals work in formulas.
    */
   public double evaluate(IShape shape) {
      return (double)this.value;
   }

   public double evaluate(IShape shape, boolean horizontal, IntRect rect) {
      return this.evaluate(shape);
   }

   public double evaluate(IShape shape, boolean horizontal, IntRect rect, HashMap<Integer, Double> cache) {
      return this.evaluate(shape, horizontal, rect);
   }

   @Override
   public String toString() {
      return String.valueOf(this.value);
   }
}
