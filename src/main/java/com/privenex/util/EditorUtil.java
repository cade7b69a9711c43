/*
 * Editor helpers that keep no state except one static toast, shared by popupInputLimitationToast
 * and hideInputLimitationToast so that only one limit message shows at a time. Unit conversion
 * uses TypedValue with the context's metrics, and the keyboard helpers call the
 * InputMethodManager. The message helpers pack key-value pairs into a Bundle on a Message taken
 * from the handler's pool. The locale helpers map a language to the engine's numeric code, and
 * CELL_LOCALE_FORMAT_TYPE holds fixed format patterns for each locale.
 */
package com.privenex.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Toast;

import java.util.Currency;
import java.util.Locale;

/**
 * The editors' helpers: sizes, the soft keyboard, messages to an editor's handler, tool tips and
 * toasts, locales and the sheet's date, time and number formats of a locale.
 */
public class EditorUtil {

    /** Short date, long date, time, decimal mark and thousands mark of a locale's sheet cells. */
    public enum CELL_LOCALE_FORMAT_TYPE {
        /**
         * Arguments follow the constructor's order; DE_DE and FR_FR use a comma as the decimal
         * mark, and FR_FR separates thousands with a space.
         */
        EN_US("en_us", "m/d/yyyy", "dddd, mmmm d, yyyy", "h:mm:ss AM/PM", ".", ","),
        EN_GB("en_gb", "dd/mm/yyyy", "dd mmmm yyyy", "hh:mm:ss", ".", ","),
        /**
         * Quoted parts of a pattern are literal text, and here AM/PM comes before the time.
         */
        KO_KR("ko_kr", "yyyy-mm-dd", "yyyy\"년\" m\"월\" d\"일\" dddd", "AM/PM h:mm:ss", ".", ","),
        JA_JP("ja_jp", "yyyy/m/d", "yyyy\"年\"m\"月\"d\"日\"", "h:mm:ss", ".", ","),
        DE_DE("de_de", "dd.mm.yyyy", "dddd, d. mmmm yyyy", "hh:mm:ss", ",", "."),
        FR_FR("fr_fr", "dd/mm/yyyy", "dddd d mmmm yyyy", "hh:mm:ss", ",", " ");

        /**
         * The fields are final, so each constant's formats stay fixed for the life of the process.
         */
        private final String mLocale, mShortDate, mLongDate, mLongTime, mDecimal, mThousand;

        CELL_LOCALE_FORMAT_TYPE(String locale, String shortDate, String longDate, String longTime, String decimal, String thousand) {
            mLocale = locale;
            mShortDate = shortDate;
            mLongDate = longDate;
            mLongTime = longTime;
            mDecimal = decimal;
            mThousand = thousand;
        }

        public String getFormatLocale() { return mLocale; }
        public String getFormatShortDate() { return mShortDate; }
        public String getFormatLongDate() { return mLongDate; }
        public String getFormatLongTime() { return mLongTime; }
        public String getFormatDecimal() { return mDecimal; }
        public String getFormatThousand() { return mThousand; }
    }

    /**
     * The limit toast now shown, or null; it is held so that the next popup or hide can cancel it.
     */
    private static Toast sInputLimitationToast;

    public static int dipToPixel(Context context, float dip) {
        // Rounds to the nearest pixel: at density 1.5, 5 dp is 7.5 and gives 8.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics()));
    }

    public static float dipToPx(Context context, float dip) {
        // Same conversion without rounding, for layout math that keeps fractions.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    public static void showIme(Context context, View view) {
        // Focus comes first because showSoftInput acts on the focused view.
        view.requestFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
    }

    /** Whether the keyboard was shown and is now hidden. */
    public static boolean hideIme(Context context, IBinder windowToken) {
        return ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(windowToken, 0);
    }

    public static boolean isIMEShowing(Context context) {
        // Reads whether an input connection is accepting text and takes that as the keyboard
        // showing.
        return ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).isAcceptingText();
    }

    /** Whether a hardware keyboard is attached. */
    public static boolean isAccessoryKeyboardState(Context context) {
        return context.getResources().getConfiguration().hardKeyboardHidden == android.content.res.Configuration.HARDKEYBOARDHIDDEN_NO;
    }

    public static Message createMessage(Handler handler, int what, Object... keyValues) {
        // Taken from the handler's pool, so the message's target is already that handler.
        Message msg = handler.obtainMessage(what);
        Bundle bundle = new Bundle();
        // Reads keys and values in pairs and skips an odd trailing key: ("a", 1, "b") stores only
        // a=1. A key that is not a String throws ClassCastException.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            Object value = keyValues[i + 1];
            // Integers and booleans keep their type, any other non-null value is stored as its
            // toString text, and a null value is left out.
            if (value instanceof Integer) bundle.putInt((String) keyValues[i], (Integer) value);
            else if (value instanceof Boolean) bundle.putBoolean((String) keyValues[i], (Boolean) value);
            else if (value != null) bundle.putString((String) keyValues[i], value.toString());
        }
        msg.setData(bundle);
        return msg;
    }

    public static void sendUserMessage(Handler handler, int what, String key, Object value) {
        // A null handler drops the message without error.
        if (handler != null)
            handler.sendMessage(createMessage(handler, what, key, value));
    }

    public static void sendUserMessageDelayed(Handler handler, int what, String key, Object value, long delay) {
        // The delay is in milliseconds, as Handler.sendMessageDelayed takes it.
        if (handler != null)
            handler.sendMessageDelayed(createMessage(handler, what, key, value), delay);
    }

    public static void showToolTip(Context context, View view, int stringId) {
        showToolTip(context, view, context.getString(stringId));
    }

    public static void showToolTip(Context context, View view, String text) {
        // The same text also becomes the view's content description, so accessibility services
        // read the same words.
        view.setContentDescription(text);
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int stringId, boolean longDuration) {
        Toast.makeText(context, stringId, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void popupInputLimitationToast(Context context, int min, int max) {
        // Cancels the earlier limit toast first so that quick repeats do not queue up; a range of
        // 1 to 100 shows "1 ~ 100".
        hideInputLimitationToast();
        sInputLimitationToast = Toast.makeText(context, min + " ~ " + max, Toast.LENGTH_SHORT);
        sInputLimitationToast.show();
    }

    public static void hideInputLimitationToast() {
        if (sInputLimitationToast != null) {
            // Clearing the field after cancelling means a second hide finds nothing to cancel.
            sInputLimitationToast.cancel();
            sInputLimitationToast = null;
        }
    }

    public static void clearChoice(AbsListView view) {
        // The layout request makes the list redraw its rows without the checked state.
        view.clearChoices();
        view.requestLayout();
    }

    public static String getFileNameWithoutExtension(String path) {
        // Works on the last path segment; with no slash, lastIndexOf gives -1 and the whole path
        // is used.
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // A dot at position 0 is kept, so ".profile" stays whole, and "a/b.tar.gz" gives "b.tar".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * The clip is built with a null label and holds only the plain text.
     */
    public static void copyToSystemClipboard(Context context, String text) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /** The engine's document type of a file-manager document type (the same numbering). */
    public static int getDocumentType(int docType) {
        return docType;
    }

    /** The engine's language code of a locale (1 English, 2 Korean, 3 Japanese, 4 Chinese, 5 German, 6 French, 0 other). */
    public static int getLocaleType(Locale locale) {
        // A null locale counts as English, and any language not listed gives 0.
        if (locale == null)
            return 1;
        switch (locale.getLanguage()) {
            case "en": return 1;
            case "ko": return 2;
            case "ja": return 3;
            case "zh": return 4;
            case "de": return 5;
            case "fr": return 6;
            default: return 0;
        }
    }

    public static int getCurrentLocaleType(Resources resources) {
        return getLocaleType(resources.getConfiguration().locale);
    }

    /** Languages written right to left. */
    public static boolean isRtolLocaleType(String language) {
        // Compares bare language codes; both iw and he are listed because Hebrew can be reported
        // under either code.
        return "ar".equals(language) || "iw".equals(language) || "he".equals(language) || "fa".equals(language) || "ur".equals(language);
    }

    public static String[] getLocalizedCurrencyStrings(Activity activity) {
        // Each entry is the currency's symbol in the default locale, or its code where no symbol
        // exists, in the order the set returns them.
        String[] names = new String[Currency.getAvailableCurrencies().size()];
        int i = 0;
        for (Currency currency : Currency.getAvailableCurrencies())
            names[i++] = currency.getSymbol(Locale.getDefault());
        return names;
    }
}
