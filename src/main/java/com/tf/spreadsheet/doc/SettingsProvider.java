package com.tf.spreadsheet.doc;

import com.tf.cvcalc.doc.CalcSettings;

/**
 * Gives the engine's settings the values of the open book's settings.
 */
public class SettingsProvider {

    private final CalcSettings settings;

    public SettingsProvider(CalcSettings settings) {
        this.settings = settings;
    }

    /** The encoding that the book's settings name; null for none. */
    public String getEncoding() {
        return settings.encoding;
    }
}
