/*
 * Fills public date and time naming fields for one locale: month and day names, AM/PM markers,
 * date and time patterns, a year table and two separator characters. Each field is looked up by
 * key in the locale's item map. When that key is absent, the value comes from the provider's
 * default elements, so a locale can supply some keys and inherit the rest. Lookup runs once in the
 * constructor, and the getters then read the first character of entries in the date-element list.
 */
package com.tf.spreadsheet.doc.format;

import com.tf.common.i18n.LocaleProvider;
import com.tf.spreadsheet.doc.format.locale.LocaleDataProvider;
import com.tf.spreadsheet.doc.format.locale.LocaleElements;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Locale;

/**
 * This class wraps locale-specific information used to format and parse dates and times. This class wraps
 * the day and month naming scheme for a given location. It also wraps the date and time formatting patterns.
 * It wraps AM and PM expressions. The location to be wrapped is specified as an argument
 * when instantiating this class.
 * 
 * <p>
 * If no locale is specified, DateFormatSymbols fetches the data for the default locale
 * from the LocaleProvider.
 */
public class DateFormatSymbols implements Serializable {

    private static Hashtable localeCache = new Hashtable(3);
    
    public String eras[] = null;
    public String months[] = null;
    public String shortMonths[] = null;
    public String shortestMonths[] = null;
    public String weekdays[] = null;
    public String shortWeekdays[] = null;
    public String ampms[] = null;
    public String aps[] = null;
    public String defaultDates[] = null;
    public String dateFormatStrings[] = null;
    public String timeFormatStrings[] = null;
    public String dateElements[] = null;
    public String yearTable[] = null;
    public char dateSeperator;
    public char charSeperator;
    

    public DateFormatSymbols() {
        loadLocaleData(LocaleProvider.getDefaultLocale());
    }

    public DateFormatSymbols(Locale locale) {
        loadLocaleData(locale);
    }

    /**
     * Fallback is per key: if the locale gives MonthNames but not DayNames, months come from the
     * locale and weekdays from the defaults. Arrays are stored as the maps return them and are not
     * copied here.
     */
    private void loadLocaleData(Locale locale) {
        LocaleElements localeElement = LocaleDataProvider.getLocaleElements(locale);
        
        String[] charSep;
        if ((charSep = (String[]) localeElement.items.get("charSeparator")) == null){
           charSep = (String[]) LocaleDataProvider.getDefaultElements().get("charSeparator");
        }
        
        // Only the first character of the first string is kept, e.g. an entry {"/"} gives '/'. The
        // default elements must hold this key whenever the locale lacks it, or the array access
        // throws a NullPointerException.
        this.charSeperator = charSep[0].charAt(0);
        
        if ((eras = (String[]) localeElement.items.get("Eras")) == null) {
            eras = (String[]) LocaleDataProvider.getDefaultElements().get("Eras");
        }
        if ((months = (String[]) localeElement.items.get("MonthNames")) == null) {
            months = (String[]) LocaleDataProvider.getDefaultElements().get("MonthNames");
        }
        if ((shortMonths = (String[]) localeElement.items.get("MonthAbbreviations")) == null) {
            shortMonths = (String[]) LocaleDataProvider.getDefaultElements().get("MonthAbbreviations");
        }
        if ((shortestMonths = (String[]) localeElement.items.get("ShortestMonthNames")) == null) {
            shortestMonths = (String[]) LocaleDataProvider.getDefaultElements()
                    .get("ShortestMonthNames");
        }
        if ((weekdays = (String[]) localeElement.items.get("DayNames")) == null) {
            weekdays = (String[]) LocaleDataProvider.getDefaultElements().get("DayNames");
        }
        if ((shortWeekdays = (String[]) localeElement.items.get("DayAbbreviations")) == null) {
            shortWeekdays = (String[]) LocaleDataProvider.getDefaultElements().get("DayAbbreviations");
        }
        if ((ampms = (String[]) localeElement.items.get("AmPmMarkers")) == null) {
            ampms = (String[]) LocaleDataProvider.getDefaultElements().get("AmPmMarkers");
        }
        if ((aps = (String[]) localeElement.items.get("APMarkers")) == null) {
            aps = (String[]) LocaleDataProvider.getDefaultElements().get("APMarkers");
        }
        if ((dateFormatStrings = (String[]) localeElement.items.get("DatePatterns")) == null) {
            dateFormatStrings = (String[]) LocaleDataProvider.getDefaultElements().get("DatePatterns");
        }
        if ((timeFormatStrings = (String[]) localeElement.items.get("TimePatterns")) == null) {
            timeFormatStrings = (String[]) LocaleDataProvider.getDefaultElements().get("TimePatterns");
        }
        
        if ((defaultDates = (String[]) localeElement.items.get("DefaultDatePatterns")) == null) {
            defaultDates = (String[]) LocaleDataProvider.getDefaultElements().get("DefaultDatePatterns");
        }   
        
        if ((yearTable = (String[]) localeElement.items.get("YearTables")) == null) {
            yearTable = (String[]) LocaleDataProvider.getDefaultElements().get("YearTables");
        }
        
        String[] dateSep;
        if ((dateSep = (String[]) localeElement.items.get("dateSeperator")) == null){
            dateSep = (String[]) LocaleDataProvider.getDefaultElements().get("dateSeperator");
        }

        // Same rule as the character separator: the first character of the first entry, and the
        // default set must supply the key when the locale does not.
        this.dateSeperator = dateSep[0].charAt(0);
        
        // Read last; the getDateElement methods below need this array to be non-null and to have
        // enough entries.
        if ((dateElements = (String[]) localeElement.items.get("DateElements")) == null) {
            dateElements = (String[]) LocaleDataProvider.getDefaultElements().get("DateElements");
        }
    }

    /**
     * Returns the first character of entry 0. Each getDateElementN reads entry N, so the array
     * needs at least N+1 non-empty strings, or an index exception is thrown.
     */
    public final char getDateElement0() {
        return dateElements[0].charAt(0);
    }

    public final char getDateElement1() {
        return dateElements[1].charAt(0);
    }

    public final char getDateElement2() {
        return dateElements[2].charAt(0);
    }

    public final char getDateElement3() {
        return dateElements[3].charAt(0);
    }

    public final char getDateElement4() {
        return dateElements[4].charAt(0);
    }

    public final char getDateElement5() {
        return dateElements[5].charAt(0);
    }

    public final char getDateElement6() {
        return dateElements[6].charAt(0);
    }

    public final char getDateElement7() {
        return dateElements[7].charAt(0);
    }
}
