/*
 * Asks the user which character encoding to use when opening a block of text bytes, or skips
 * asking when detection is certain. The public show methods read display names for charsets from a
 * resource bundle, run the detector object on the start of the data and either call the callback
 * at once or build an AlertDialog. The dialog holds a spinner of encodings, with the guessed one
 * first, and a preview that re-decodes the first bytes whenever the selection changes. The result
 * reaches the caller only through the Callback: open from either button, or cancel on the back
 * key.
 */
package com.fenvidor.android.write.ni.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import shared.support.util.ByteSource;

import com.tf.base.TFLog;
import com.tf.common.i18n.ColorValues;
import com.tf.common.i18n.IMsoArray;
import com.tf.common.util.ResourceBundleWrapper;
import com.fenvidor.android.write.ni.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class WriteTextEncodingDialog {
    
    private static final String TAG = "WriteTextEncodingDialog";
    private static final boolean DEBUG = false;
    
    /**
     * Receives the outcome; the boolean passed to open is true only for the "always" button and
     * false both for the one-time button and for automatic detection.
     */
    public interface Callback {
        public void open(String encoding, boolean isAlwaysOpenByThisEncoding);
        public void cancel();
    }
    
    private WriteTextEncodingDialog() {
    }
    
    public static void show(final Context context, final ByteSource bs, final Callback cb) {
        // Defaults isFromDetector to true, so a certain detection opens the text without showing
        // the dialog.
        show(context, bs, true, cb);
    }
    
    public static void show(final Context context, final ByteSource bs, boolean isFromDetector, final Callback cb) {
        // Keys are stored lowercased so the lookup by charset name below ignores case; if loading
        // the bundle throws, the map stays empty and no charset gets an entry in the list.
        final Map<String, String> displayTextMap = new HashMap<String, String>();
        try {
            final ResourceBundleWrapper bundle = ResourceBundleWrapper.getBundle("com.tf.common.i18n.resources.Charset", Locale.getDefault(),
                    WriteTextEncodingDialog.class.getClassLoader());
            final Enumeration<?> keys = bundle.getKeys();
            while (keys.hasMoreElements()) {
                final String key = (String) keys.nextElement();
                final String value = bundle.getString(key);
                displayTextMap.put(key.toLowerCase(), value);
            }
        } catch (final Exception e) {
            TFLog.error(TFLog.Category.COMMON, "", e);
        }
        
        final int dataSize = bs.getSize();
        
        final ColorValues det = new ColorValues();
        // Large data feeds the detector only its first 500 bytes; data of 500 bytes or less is fed
        // as a whole stream, which is closed in the finally block even if reading fails.
        if (500 < dataSize) {
            byte[] buf = bs.getBytes(0, 500);
            det.setText(buf);
        } else {
            final InputStream is = bs.openStream();
            try {
                det.setText(is);
            } catch (final IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    is.close();
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
        }
        final IMsoArray result = det.detect();
        // Skips the dialog only when detection was requested, the confidence is exactly 100 and
        // the platform supports the charset; any lower confidence falls through to the dialog.
        if (isFromDetector && result != null && result.confidence == 100 && Charset.isSupported(result.charset.getName())) {
            // Language detector finds a supported encoding with high confidence.
            cb.open(result.charset.getName(), false);
            
        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            
            
            final Collection<Charset> supportedEncodings = Charset.availableCharsets().values();
            final List<LanguageEncoding> selectedEncodings = new ArrayList<LanguageEncoding>();
            final String defaultEncoding;
            LanguageEncoding guessedEncoding;
            // A confident detection still sets the preselected entry when the dialog is shown
            // because isFromDetector is false.
            if (result != null && result.confidence == 100 && Charset.isSupported(result.charset.getName())) {
                defaultEncoding = result.charset.getName();
            } else {
                defaultEncoding = getDefaultEncodingByLocale(context.getResources().getConfiguration().locale);
            }
            
            LanguageEncoding le = null;
            guessedEncoding = null;
            
            for (Charset charset : supportedEncodings) {
                
                final String displayText = displayTextMap.get(charset.name().toLowerCase());
                if(displayText != null) {
                    le = new LanguageEncoding();
                    le.encoding = charset.name();
                    le.displayText = displayText;
                } else {
                    le = null;
                }
                
                if (le != null) {
                    // Matching is a case-insensitive substring test, so "UTF-8" matches a default
                    // of "UTF-8"; if several charset names are contained in the default, the last
                    // one iterated becomes the guess and the earlier ones are left out of the
                    // list.
                    if (defaultEncoding.toLowerCase().contains(charset.name().toLowerCase())) {
                        guessedEncoding = le;
                    } else {
                        selectedEncodings.add(le);
                    }
                }
            }
            
            // sort supported charsets by display name
            Collections.sort(selectedEncodings);
            // Putting the guess at index 0 after sorting makes it the spinner's initial selection,
            // while the rest stay in display-name order.
            if(guessedEncoding != null) {
                selectedEncodings.add(0, guessedEncoding);
            }
            
            final LinearLayout layout = new LinearLayout(context);
            layout.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            layout.setOrientation(LinearLayout.VERTICAL);
            builder.setView(layout);
            final Spinner spinner = new Spinner(context);
            spinner.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            final ArrayAdapter<LanguageEncoding> adapter = new ArrayAdapter<LanguageEncoding>(
                    context, android.R.layout.simple_spinner_item, selectedEncodings);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
            layout.addView(spinner);
            final ScrollView scrollView = new ScrollView(context);
            // The preview scrolls inside a fixed height taken from a dimension resource, so long
            // previews do not grow the dialog.
            scrollView.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.textencodingdialog_scroll_height)));
            final TextView preview = new TextView(context);
            preview.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            // Converts 16 dp to pixels for the current screen density, so the padding looks the
            // same across devices.
            final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
            preview.setPadding(padding, padding, padding, padding);
            preview.setLineSpacing(6f, 1.0f);
            scrollView.addView(preview);
            layout.addView(scrollView);
            
            final View spacer = new TextView(context);
            // A 2-pixel-high strip with a translucent grey background serves as a divider line
            // below the preview.
            spacer.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
            spacer.setPadding(5, 5, 5, 5);
            spacer.setBackgroundColor(0x77888888);
            layout.addView(spacer);
           
            
            // Only the first 200 bytes, or fewer for smaller data, are decoded for the preview in
            // each encoding.
            final byte[] text = bs.getBytes(0, Math.min(200, bs.getSize()));
            
            spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {
                    try {
                        // Line endings are normalised so "\r\n" and a lone "\r" each become one
                        // "\n" before display.
                        String tmp = new String(text, selectedEncodings.get(position).encoding).replaceAll("\r\n", "\n").replaceAll("\r", "\n");
                        
                        int lastLetter = tmp.length() - 1;
                        int cut = -1;
                        
                        // Walks back over the trailing run of letters and digits; cut ends as the
                        // run length minus one.
                        while (lastLetter >= 0 && Character.isLetterOrDigit(tmp.charAt(lastLetter))) {
                            lastLetter--;
                            cut++;
                        }
                        
                        // For "abc def" the run "def" gives cut 2, so the preview becomes "abc d";
                        // with no trailing letter or digit, a text of 100 or more characters loses
                        // only its last character.
                        if(cut != -1) {
                            tmp = tmp.substring(0, tmp.length() - cut);
                        } else {
                            
                            if(tmp.length() >= 100) {
                                tmp = tmp.substring(0, tmp.length() - 1);
                            }
                            
                        }
                        preview.setText(tmp);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            
            // The neutral button reports the chosen encoding with true, asking the caller to keep
            // using it; the positive button below reports false for this one opening.
            builder.setNeutralButton(R.string.encoding_always, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    cb.open(selectedEncodings.get(spinner.getSelectedItemPosition()).encoding, true);
                }
            });
            
            builder.setPositiveButton(R.string.encoding_once, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    cb.open(selectedEncodings.get(spinner.getSelectedItemPosition()).encoding, false);
                }
            });
            
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // The back key is consumed on both press and release, but dismissal and cancel
                    // happen only on release, so cancel is called once per press.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            dialog.dismiss();
                            cb.cancel();
                        }
                        return true;
                    }
                    return false;
                }
            });
            
            builder.setTitle(context.getString(R.string.text_encoding));
            AlertDialog makeDialog = builder.create();
            // Touching outside does not dismiss, so the dialog ends only through a button or the
            // back key.
            makeDialog.setCanceledOnTouchOutside(false);
            makeDialog.show();
        }
    }

    /**
     * Sorts by display text and supplies that text through toString, which ArrayAdapter uses as
     * each spinner row's label.
     */
    private static class LanguageEncoding implements Comparable<LanguageEncoding> {
        public String displayText;
        public String encoding;
        
        @Override
        public int compareTo(LanguageEncoding another) {
            return displayText.compareTo(another.displayText);
        }
        
        @Override
        public String toString() {
            return displayText;
        }
    }
    
    /**
     * Maps the locale's language to a fixed encoding: Chinese gives GBK, Korean EUC-KR, Japanese
     * EUC-JP, English UTF-8; any other language keeps the platform default charset.
     */
    public static String getDefaultEncodingByLocale(Locale locale) {
        String result = Charset.defaultCharset().name();
        String lang = locale.getLanguage();
        if (lang.equals(Locale.CHINA.getLanguage())) {
            result = "GBK";
        } else if (lang.equals(Locale.KOREA.getLanguage())) {
            result = "EUC-KR";
        } else if (lang.equals(Locale.JAPAN.getLanguage())) {
            result = "EUC-JP";
        } else if (lang.equals(Locale.US.getLanguage())) {
            result = "UTF-8";
        }
        return result;
    }
}
