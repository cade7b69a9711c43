/*
 * Decides whether the on-screen keyboard counts as shown by combining the hardware_keyboard_mode
 * secure setting, the hardware keyboard state from the configuration and an accessory keyboard
 * state read by reflection.
 */
package com.fenvidor.android.write.ni.util;

import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.inputmethod.InputMethodManager;

public class WriteInputMethodManagerUtils {
   private static final String HARDWARE_KEYBOARD_MODE = "hardware_keyboard_mode";

   public WriteInputMethodManagerUtils() {
   }

   public static boolean evaluateInputViewShown(Context context) {
      InputMethodManager manager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
      Configuration configuration = context.getResources().getConfiguration();
      boolean shown = true;
      // False when the setting is not 1 and the accessory state is non-zero; true when there is no
      // hardware keyboard or it is hidden; otherwise true only if the setting is 1 and the
      // accessory state is non-zero.
      if (getOnScreenKeyboardSettingValue(context) || isAccessoryKeyboardState(manager) == 0) {
         if (configuration.keyboard != Configuration.KEYBOARD_NOKEYS && configuration.hardKeyboardHidden != Configuration.HARDKEYBOARDHIDDEN_YES) {
            if (getOnScreenKeyboardSettingValue(context) && isAccessoryKeyboardState(manager) != 0) {
               return true;
            }

            shown = false;
         }

         return shown;
      } else {
         return false;
      }
   }

   private static boolean getOnScreenKeyboardSettingValue(Context context) {
      // Defaults to 1, so an unset setting counts as enabled.
      return Settings.Secure.getInt(context.getContentResolver(), "hardware_keyboard_mode", 1) == 1;
   }

   // Vendor-specific method looked up by reflection; -1 when it is not available
   private static int isAccessoryKeyboardState(InputMethodManager manager) {
      try {
         // A null result fails unboxing and is caught, which also gives -1.
         return (Integer)manager.getClass().getMethod("isAccessoryKeyboardState").invoke(manager);
      } catch (Exception e) {
         return -1;
      }
   }
}
