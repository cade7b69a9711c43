package com.sysafen.filemanager.operator;

import android.os.Handler;

import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;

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

    /** The background transfer's command and counts: none runs, as the account's drive is not rebuilt. */
    private static UiEnum.EUnitCommand sAsyncCommand;
    private static int sSuccessCount;
    private static int sTotalCount;
    private static long sProgressSize;

    public static UiEnum.EUnitCommand getAsyncOperationCommand() {
        return sAsyncCommand;
    }

    public static int getSuccessCount() {
        return sSuccessCount;
    }

    public static int getTotalCount() {
        return sTotalCount;
    }

    public static long getProgressSize() {
        return sProgressSize;
    }

    private static int sErrorCode;

    /** The last web storage operation's result: 1 for success. */
    public static void setErrorCode(int errorCode) {
        sErrorCode = errorCode;
    }

    public static void increaseSuccessCount() {
        sSuccessCount++;
    }

    public static boolean hasListIteratorNext() {
        return sIterator != null && sIterator.hasNext();
    }

    /** Moves to the next item still to go. */
    public static void advanceIterator() {
        if (hasListIteratorNext())
            sIterator.next();
    }
}
