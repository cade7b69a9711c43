package com.fenvidor.android.common.activity;

/**
 * Reads the file's properties off the UI thread: the loading dialog shows while it reads ($1), the
 * values go into the screen ($2), then the dialog closes and the list is drawn again ($3).
 */
public class PropertyLoader extends Thread {
    private final FilePropertiesActivity activity;

    public PropertyLoader(FilePropertiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.post(new FilePropertiesActivity$1(activity));
        if (activity.fileStatus == 3) {
            activity.initDRMFileProperties();
        } else {
            activity.initProperties();
        }
        activity.handler.post(new FilePropertiesActivity$2(activity));
        activity.handler.post(new FilePropertiesActivity$3(activity));
    }
}
