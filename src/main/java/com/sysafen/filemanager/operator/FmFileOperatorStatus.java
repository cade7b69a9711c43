package com.sysafen.filemanager.operator;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The state of the file operation that runs in the background (copy, move, upload, download):
 * the handler that hears its progress and the items still to go.
 */
public class FmFileOperatorStatus {
    private static Handler sHandler;
    private static List<?> sItems = new ArrayList<>();
    private static Iterator<?> sIterator;
    private static Object sAsyncOperation;

    public static Handler getHandler() {
        return sHandler;
    }

    public static void setHandler(Handler handler) {
        sHandler = handler;
    }

    /** Forgets the background operation that ran. */
    public static void clearAsyncOperation() {
        sAsyncOperation = null;
    }

    /** Drops the items that were still to go. */
    public static void DestroyListIterator() {
        sItems = new ArrayList<>();
        sIterator = null;
    }
}
