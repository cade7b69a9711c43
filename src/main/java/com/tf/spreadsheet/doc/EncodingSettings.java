package com.tf.spreadsheet.doc;

/**
 * The text encoding that text files are read in; null until it is chosen.
 */
public final class EncodingSettings {

    private static final EncodingSettings INSTANCE = new EncodingSettings();

    public String encoding;

    private EncodingSettings() {
    }

    public static EncodingSettings getInstance() {
        return INSTANCE;
    }

    /** Takes the encoding that the provider's settings name, when they name one. */
    public void register(SettingsProvider provider) {
        if (provider.getEncoding() != null) {
            encoding = provider.getEncoding();
        }
    }
}
