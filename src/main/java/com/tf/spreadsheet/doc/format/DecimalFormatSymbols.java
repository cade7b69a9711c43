package com.tf.spreadsheet.doc.format;

import com.tf.common.i18n.LocaleProvider;
import com.tf.spreadsheet.doc.format.locale.LocaleDataProvider;
import com.tf.spreadsheet.doc.format.locale.LocaleElements;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

/**
 * This class wraps locale-specific information used to format numeric values:
 * <ul>
 * <li>decimal separator</li>
 * <li>grouping separator</li>
 * <li>currency symbol</li>
 * <li>number of fraction digits</li>
 * <li>currency symbol position</li>
 * </ul>
 */
public final class DecimalFormatSymbols implements Serializable, Cloneable {
    /**
     * The separators are static, so every instance shares them. Each construction overwrites them
     * with the locale just loaded, unless separatorsOverridden is true. The static getters
     * therefore report the most recently loaded locale.
     */
    private static boolean separatorsOverridden = false;
    private static char decimalSeparator;
    private static char groupingSeparator;
    public final static Hashtable localeCache = new Hashtable(3);
    
    public String currencySymbol;
    private boolean currencySymbolAtHeadPosition;
    private short fractionDigitCount;

    /**
     * Constructor of the DecimalFormatSymbols which uses the default locale.
     */
    public DecimalFormatSymbols() {
        loadLocaleData(LocaleProvider.getDefaultLocale());
    }

    /**
     * Constructor of the DecimalFormatSymbols which uses a specified locale.
     * @param locale the locale
     */
    public DecimalFormatSymbols(Locale locale) {
        loadLocaleData(locale);
    }
    
    /**
     * Gets the character used to separate groups of digits to the left of the decimal point.
     * @return the character used to separate groups of digits
     */
    public static char getGroupingSeparator() {
        synchronized(DecimalFormatSymbols.class) {
            return groupingSeparator;
        }
    }
    
    private void loadLocaleData(Locale locale) {
        String[][] elements = new String[2][];
        // Locale lookup and default fallback run under the class lock, the same lock the static
        // getters use. The arrays are taken out under the lock; the separators are written under it too.
        synchronized (DecimalFormatSymbols.class) {
            
            
            LocaleElements localeElement = LocaleDataProvider.getLocaleElements(locale);
            Map itemMap = localeElement.items;
            
            // If the locale has no item map, both arrays come from the default elements.
            if (itemMap != null) {
                elements[0] = (String[]) itemMap.get("NumberElements");
            }
            
            // if some of items are not given in the locale it will load default.
            if (elements[0] == null) {
                elements[0] = (String[]) LocaleDataProvider.getDefaultElements().get("NumberElements");
            }
            
            itemMap = localeElement.items;
            if (itemMap != null) {
                elements[1] = (String[])itemMap.get("CurrencyElements");
            }
            
            if (elements[1] == null) {
                elements[1] = (String[]) LocaleDataProvider.getDefaultElements().get
                ("CurrencyElements");
            }
        }
        
        String[] numberElements = elements[0];
        String[] currencyElements = elements[1];

        /*
the number elements:
0: decimal separator
1: grouping separator
*/
        /*
the currency elements:
0: currency symbol
1: number of fraction digits to be used
2: currency symbol position
       t: at head
       other: at tail
*/
        synchronized (DecimalFormatSymbols.class) {
        if (!isSeparatorsOverridden()) {
            decimalSeparator = numberElements[0].charAt(0);
            groupingSeparator = numberElements[1].charAt(0);
    }
        }
        currencySymbol = currencyElements[0];
        // The entry must parse as a short, for example "2" gives 2 fraction digits. Otherwise
        // NumberFormatException is thrown.
        fractionDigitCount = Short.parseShort(currencyElements[1]);
        // The currency symbol goes first only for exactly "t". Any other value, including "T",
        // puts it after the number.
        currencySymbolAtHeadPosition = currencyElements[2].equals("t");
    }

    /**
     * Gets the character used as the decimal separator.
     * @return the decimal separator character
     */
    public static char getDecimalSeparator() {
        synchronized(DecimalFormatSymbols.class) {
            return decimalSeparator;
        }
    }
    
    private static boolean isSeparatorsOverridden() {
        synchronized(DecimalFormatSymbols.class) {
            return separatorsOverridden;
        }
    }
    
    @Override
    public final Object clone() {
        try {
            // This is a shallow copy. The static separators belong to the class and are not part
            // of the copy.
            return (DecimalFormatSymbols) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }
}
