/*
 * Supplies United States number formats and the dollar currency code and symbol as a list resource
 * bundle.
 */
package com.tf.common.util.format.locale;

import java.util.ListResourceBundle;

public class LocaleElements_en_US extends ListResourceBundle {

   @Override
   public Object[][] getContents() {
      // The three patterns are general number, currency with negatives in parentheses, and
      // percent.
      String[] number = new String[]{"#,##0.###;-#,##0.###", "\u00a4#,##0.00;(\u00a4#,##0.00)", "#,##0%"};
      String[] currency = new String[]{"USD", "$"};
      return new Object[][]{{"NumberPatterns", number}, {"CurrencySymbols", new String[][]{currency}}};
   }
}
