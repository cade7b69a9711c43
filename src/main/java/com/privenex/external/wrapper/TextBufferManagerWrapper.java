/*
 * Wraps a text buffer class that is found by name at run time, so no compile-time reference to it
 * is needed. The constructor builds one target instance from a String and copies two of its public
 * int fields into static fields. Every other method looks up the same-named public method by
 * reflection and invokes it on that instance. Any lookup or call failure is logged and rethrown as
 * UnsupportedOperationException.
 */
package com.privenex.external.wrapper;

import com.privenex.common.CoLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class TextBufferManagerWrapper
{
    private static final String TAG = "TextBufferManagerWrapper";

    private static final String DECLARED_CLASS_NAME = "com.sysafen.officemanager.customtext.manager.TextBufferManager";

    public static String PREF_THEME				= "Pref_TE_Theme"; //Black, LightGray, Yellow
    public static String PREF_ENCODING 			= "Pref_TE_Encoding"; //encoding setting
    public static String TEXTEDITOR_PREFERENCE 	= "Pref_TextEditor";

    /**
     * Static, so each new wrapper overwrites these for every reader; they hold whatever the most
     * recently constructed target reported.
     */
    public static int SIZE_PRINT_STANDARDWIDTH;
    public static int SIZE_PRINT_STANDARDHEIGHT;

    Object mBufferManager;

    public TextBufferManagerWrapper(String line)
    {
        try
        {
            // Needs a public constructor taking exactly one String; a failure here is swallowed
            // and leaves mBufferManager null.
            Class< ? > classType = Class.forName(DECLARED_CLASS_NAME);
            Constructor< ? > constructorList = classType.getConstructor(String.class);
            mBufferManager = constructorList.newInstance(line);

        }
        catch (Exception e)
        {
        }

        // If the first block failed, getClass() throws NullPointerException here, and the catch
        // turns it into UnsupportedOperationException, so construction never completes with a null
        // target.
        try
        {
            SIZE_PRINT_STANDARDWIDTH = (int) mBufferManager.getClass().getField("SIZE_PRINT_STANDARDWIDTH").getInt(mBufferManager);
            SIZE_PRINT_STANDARDHEIGHT = (int) mBufferManager.getClass().getField("SIZE_PRINT_STANDARDHEIGHT").getInt(mBufferManager);
        }
        catch (Exception e)
        {
            CoLog.d(TAG, e.getMessage());
            throw new UnsupportedOperationException("Not found " + DECLARED_CLASS_NAME + ".<fieldName>");
        }
    }

    public boolean initBufferFromFile(String filePath)
    {
        if (mBufferManager == null)
        {
            return false;
        }

        Boolean useDefaultBG = false;

        try
        {
            Method method = mBufferManager.getClass().getMethod("initBufferFromFile", String.class);
            useDefaultBG = (Boolean) method.invoke(mBufferManager, filePath);
        }
        catch (Exception e)
        {
            // invoke wraps exceptions thrown inside the target in InvocationTargetException, so
            // this "Not found" message also appears when the method exists but itself failed.
            CoLog.d(TAG, e.getMessage());
            throw new UnsupportedOperationException("Not found " + DECLARED_CLASS_NAME + ".initBufferFromFile");
        }

        return useDefaultBG;
    }

    public void setStopFlag(boolean stopped)
    {
        if (mBufferManager == null)
        {
            return;
        }

        try
        {
            Method method = mBufferManager.getClass().getMethod("setStopFlag", boolean.class);
            method.invoke(mBufferManager, stopped);
        }
        catch (Exception e)
        {
            CoLog.d(TAG, e.getMessage());
            throw new UnsupportedOperationException("Not found " + DECLARED_CLASS_NAME + ".setStopFlag");
        }
    }

    public String getBlockTextFromFile(int pos)
    {
        if (mBufferManager == null)
        {
            return null;
        }

        String engString = null;
        try
        {
            // The lookup uses int.class, so a target that declared getBlockTextFromFile(Integer)
            // instead would not be matched.
            Method method = mBufferManager.getClass().getMethod("getBlockTextFromFile", int.class);
            engString = (String) method.invoke(mBufferManager, pos);
        }
        catch (Exception e)
        {
            CoLog.d(TAG, e.getMessage());
            throw new UnsupportedOperationException("Not found " + DECLARED_CLASS_NAME + ".getBlockTextFromFile");
        }
        return engString;
    }

    public void loadBuffer(int pos)
    {
        if (mBufferManager == null)
        {
            return;
        }

        try
        {
            Method method = mBufferManager.getClass().getMethod("loadBuffer", int.class);
            method.invoke(mBufferManager, pos);
        }
        catch (Exception e)
        {
            CoLog.d(TAG, e.getMessage());
            throw new UnsupportedOperationException("Not found " + DECLARED_CLASS_NAME + ".loadBuffer");
        }
    }

    public int getBlockCount()
    {
        if (mBufferManager == null)
        {
            return 0;
        }

        int engInt = 0;
        try
        {
            Method method = mBufferManager.getClass().getMethod("getBlockCount");
            // invoke returns the count boxed as Integer and the cast unboxes it, so a null result
            // throws inside the try and is rethrown like a lookup failure.
            engInt = (int) method.invoke(mBufferManager);
        }
        catch (Exception e)
        {
            CoLog.d(TAG, e.getMessage());
            throw new UnsupportedOperationException("Not found " + DECLARED_CLASS_NAME + ".getBlockCount");
        }
        return engInt;
    }

    public enum UiTextEditorThemeWrapper
    {
        /**
         * ordinal() follows this order (LightGray 0, Yellow 1, Black 2), so reordering changes any
         * value derived from the ordinal.
         */
        LightGray,
        Yellow,
        Black,
    }
}
