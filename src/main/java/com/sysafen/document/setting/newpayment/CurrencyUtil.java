/*
 * Formats a price in the default locale's currency style for an ISO 4217 code, forcing no decimals
 * for a few whole-unit currencies and at least two for the rest.
 */
package com.sysafen.document.setting.newpayment;

import android.text.TextUtils;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.HashSet;
import java.util.Set;

public class CurrencyUtil {
    /**
     * Codes are compared against this set in upper case.
     */
    private static final Set<String> ZERO_DECIMAL_CURRENCY_LIST = new HashSet<>();

    static{
        ZERO_DECIMAL_CURRENCY_LIST.add("CLP");
        ZERO_DECIMAL_CURRENCY_LIST.add("JPY");
        ZERO_DECIMAL_CURRENCY_LIST.add("PYG");
        ZERO_DECIMAL_CURRENCY_LIST.add("KRW"); // korea won
        ZERO_DECIMAL_CURRENCY_LIST.add("VND");
    }

    public static String getPriceApplyCurrency(float priceAmount, String currencyCode) {
        if (TextUtils.isEmpty(currencyCode)) {
            // A null or empty code gives null, not a formatted string.
            return null;
        }
        NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
        // An unknown code makes Currency.getInstance throw IllegalArgumentException.
        numberFormat.setCurrency(Currency.getInstance(currencyCode));
        if (ZERO_DECIMAL_CURRENCY_LIST.contains(currencyCode.toUpperCase())) {
            // For example, 1200 with JPY prints with no fraction digits, while 4.5 with USD prints
            // as 4.50 in a US locale.
            numberFormat.setMinimumFractionDigits(0);
        } else {
            numberFormat.setMinimumFractionDigits(2);
        }
        return numberFormat.format(priceAmount);
    }
}
