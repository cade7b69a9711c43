/*
 * Abstract formatter that compiles a pattern string into bytes with parse, then renders a double
 * through those bytes as chars; getInstance reads the shared static instance under the class lock.
 */
package com.fenvidor.android.write.ni.util;

public abstract class NumberFormat {
   private static NumberFormat instance = null;
   public boolean displayZero;
   public boolean is1904;

   public static NumberFormat getInstance() {
      synchronized(NumberFormat.class) {
         return instance;
      }
   }

   public char[] format(String pattern, double value) {
      return this.format(this.parse(pattern), value);
   }

   public abstract char[] format(byte[] pattern, double value);

   public abstract byte[] parse(String pattern);
}
