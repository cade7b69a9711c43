/*
 * Loads number, special, custom, color and currency format patterns for one locale, plus a
 * general-format name and two pattern-type numbers. Keys are gathered into a local map, either
 * from the provider's default elements alone or from the locale's items. Any key missing from that
 * map is then taken from the default elements. The arrays and parsed numbers are assigned to the
 * fields at the end, and clone shares them with the copy.
 */
package com.tf.spreadsheet.doc.format;

import com.tf.common.i18n.LocaleProvider;
import com.tf.spreadsheet.doc.format.locale.LocaleDataProvider;
import com.tf.spreadsheet.doc.format.locale.LocaleElements;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;

/**
 * The GeneralFormatSymbols wraps locale-specific format information.
 **/

public class GeneralFormatSymbols implements Serializable, Cloneable {

    private final static Hashtable localeCache = new Hashtable(3);
    private final static Hashtable patternCache = new Hashtable(3);
    private final static Hashtable colorCache = new Hashtable(3);

    private int m_currencyFormatPatternType;
    private String[] m_specialPatterns;

    public int m_accountFormatPatternType;
    public String m_general;
    public String[] m_numberPatterns;
    public String[] m_customPatterns;
    public String[] m_colors;
    public String[] m_currencyPatterns;

    /**
     * Constructor of the GeneralFormatSymbols which uses the default locale.
     */
    public GeneralFormatSymbols() {
        Locale locale = LocaleProvider.getDefaultLocale();
        LocaleProvider.getCurrencyLocale();
        LocaleProvider.getColorLocale();
        loadLocaleData(locale);
    }

    /**
     * Constructor of the GeneralFormatSymbols which uses a specified locale.
     * @param locale the locale
     */
    public GeneralFormatSymbols(Locale locale) {
        loadLocaleData(locale);
    }

    /**
     * Only the first locale is used to load the format data.
     * 
     * @param fmtLocale - the locale used to determine the formats
     * @param currLocale - not used
     * @param colorLocale - not used
     */
    public GeneralFormatSymbols(Locale fmtLocale, Locale currLocale, Locale colorLocale) {
        loadLocaleData(fmtLocale);
    }

    private void loadLocaleData(Locale locale) {
        LocaleElements localeElement = LocaleDataProvider.getLocaleElements(locale);
        
        boolean useDefaults = LocaleDataProvider.useDefaultElements();
        String[][] elements = new String[10][];
        
        // Use the default elements if requested. Otherwise, load from locale data.
        HashMap itemMap = new HashMap(35);
        
        // When useDefaultElements() is true, the locale's own items are ignored and every key
        // comes from the defaults.
        if (useDefaults) {
            itemMap.putAll(LocaleDataProvider.getDefaultElements());
        } else if (localeElement.items != null) {
        	// Copying into a new local map means later lookups never touch the locale's map. A
        	// null item map leaves this map empty, so every key falls back to the defaults.
        	itemMap.putAll(localeElement.items);
        }
        
        synchronized (GeneralFormatSymbols.class) {
            // Each lookup falls back to the default elements when the key is missing. If the
            // defaults lack it too, the slot stays null and the field assignments below fail.
            elements[1] = (String[]) itemMap.get("GeneralNames");
            if (elements[1] == null) {
                elements[1] = (String[]) LocaleDataProvider.getDefaultElements().get("GeneralNames");
            }

            elements[2] = (String[]) itemMap.get("NumberPatterns");
            if (elements[2] == null) {
                elements[2] = (String[]) LocaleDataProvider.getDefaultElements().get("NumberPatterns");
            }
            
            elements[7] = (String[]) itemMap.get("SpecialPatterns");
            if (elements[7] == null) {
                elements[7] = (String[]) LocaleDataProvider.getDefaultElements().get("SpecialPatterns");
            }
            
            elements[8] = (String[]) itemMap.get("CustomPatterns");
            if (elements[8] == null) {
                elements[8] = (String[]) LocaleDataProvider.getDefaultElements().get("CustomPatterns");
            }
            
            elements[9] = (String[]) itemMap.get("DefaultAccountPatternType");
            if (elements[9] == null) {
                elements[9] = (String[]) LocaleDataProvider.getDefaultElements().get
                ("DefaultAccountPatternType");
            }
        }
        
        String[] colorElements;
        String[] currencyElements;
        synchronized (GeneralFormatSymbols.class) {
            colorElements = (String[]) itemMap.get("ColorElements");
            if (colorElements == null) {
                colorElements = (String[]) LocaleDataProvider.getDefaultElements().get
                ("ColorElements");
            }
        }
        
        synchronized (GeneralFormatSymbols.class) {
            currencyElements = (String[]) itemMap.get("CurrencyPatterns");
            if (currencyElements == null) {
                currencyElements = (String[]) LocaleDataProvider.getDefaultElements().get
                ("CurrencyPatterns");
            }
        }
        
        // The general name is the first string of GeneralNames; the rest of that array is not
        // kept.
        m_general = elements[1][0];
        m_numberPatterns = elements[2];
        m_specialPatterns = elements[7];
        m_customPatterns = elements[8];
        // DefaultAccountPatternType must hold two integer strings, e.g. {"0","1"} gives currency
        // type 0 and account type 1. A non-numeric entry throws NumberFormatException, and fewer
        // than two entries throws an index exception.
        m_currencyFormatPatternType = Integer.parseInt(elements[9][0]);
        m_accountFormatPatternType = Integer.parseInt(elements[9][1]);
        m_colors = colorElements;
        m_currencyPatterns = currencyElements;
    }

    @Override
    public Object clone() {
        try {
            // Object.clone makes a shallow copy, so the clone and the original share the same
            // pattern and color arrays.
            return (GeneralFormatSymbols) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }
}
