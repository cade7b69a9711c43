package com.fenvidor.android.print.tfmp;

import android.content.Context;
import android.os.Bundle;

/**
 * A print job of a viewer's document: the document's name and file, and the options that the
 * print screen returned.
 */
public class PrintSettings {
    public final String documentName;
    public final Context context;
    public final Object documentFile;
    public final Bundle options;

    public PrintSettings(String documentName, Context context, Object documentFile, Bundle options) {
        this.documentName = documentName;
        this.context = context;
        this.documentFile = documentFile;
        this.options = options;
    }
}
