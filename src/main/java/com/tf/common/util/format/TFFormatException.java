/*
 * Builds a checked exception whose text depends on an integer type code, while keeping the code
 * and the caller's raw text in public fields. The prefixes and fixed messages are looked up from
 * message resources once, when the class is initialised.
 */
package com.tf.common.util.format;

import com.tf.common.util.MessageResources;

public class TFFormatException extends Exception {

   /**
    * Each prefix ends with a space so that the caller's text follows it as a separate word.
    */
   public static final String zeroTypePrefix = MessageResources.getMessage("IDMS_ES001") + " ";
   public static final String oneTypePrefix = MessageResources.getMessage("IDMS_ES002") + " ";
   public static final String typeThreeMessage = MessageResources.getMessage("IDMS_ES021");
   public static final String fourthTypeMessage = MessageResources.getMessage("IDMS_ES014");
   public static final String fifthTypeMessage = MessageResources.getMessage("IDMS_ES003");
   public static final String sixthTypeMessage = MessageResources.getMessage("IDMS_ES013");
   public int errorType;
   public String errorMsg;
   private static final long serialVersionUID = 1L;


   public TFFormatException(int type, String msg) {
      // The message is computed by a static helper because the super call must come first.
      super(getMessageFor(type, msg));
      this.errorType = type;
      // The caller's text is kept unprefixed: with type 0 and "x", getMessage() returns the prefix
      // plus "x" but errorMsg stays "x".
      this.errorMsg = msg;
   }

   // Types 0 and 1 prefix the message, type 3 replaces it, others pass it through.
   private static String getMessageFor(int type, String msg) {
      String message = msg;
      switch(type) {
      case 0:
         message = zeroTypePrefix + msg;
         break;
      case 1:
         message = oneTypePrefix + msg;
         break;
      case 3:
         // The caller's text is dropped for type 3, and any other type falls through with the text
         // unchanged.
         message = typeThreeMessage;
      }

      return message;
   }
}
