/*
 * Adds up the bytes under a folder on its own thread and stores the formatted total as the size
 * item's value and under key 2 of the activity's values. It then posts FilePropertiesActivity$2 to
 * the activity's handler.
 */
package com.fenvidor.android.common.activity;

import android.text.format.Formatter;

import java.io.File;

/** Adds up the size of a folder's files off the UI thread, then shows it as the size property. */
public class ColorValues extends Thread {
    private final FilePropertiesActivity activity;
    private final File folder;
    private final PropertyItem sizeItem;

    public ColorValues(FilePropertiesActivity activity, File folder, PropertyItem sizeItem) {
        this.activity = activity;
        this.folder = folder;
        this.sizeItem = sizeItem;
    }

    private long sizeOf(File file) {
        File[] children = file.listFiles();
        // listFiles gives null for a plain file, so its length is taken. A folder holding 100 and
        // 200 byte files and a subfolder with one 50 byte file totals 350.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (int i = 0; i < children.length && !isInterrupted(); i++) {
            size += sizeOf(children[i]);
        }
        return size;
    }

    @Override
    public void run() {
        long size = sizeOf(folder);
        // An interrupt ends the walk early with a partial sum, which is dropped here.
        if (isInterrupted()) {
            return;
        }
        sizeItem.summary = Formatter.formatFileSize(activity, size);
        activity.propertyValues.put(Integer.valueOf(2), (String) sizeItem.summary);
        activity.handler.post(new FilePropertiesActivity$2(activity));
    }
}
