/*
 * Reads the action bar height and three theme colors from a context. Each getter obtains a
 * one-slot TypedArray, reads index 0 with a default of 0, and recycles the array before returning
 * the value.
 */
package com.privenex.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;

import com.sysafen.sub.R;

public class AppCompatUtils
{
    public static int getActionbarSize( Context context )
    {
        // A null context returns 0 instead of a size; the color getters have no such check.
        if( null == context )
        {
            return 0;
        }

        TypedArray styledAttributes;
        int usedId = 0;
        // Before Honeycomb the platform has no actionBarSize attribute, so the support library's
        // attribute is read instead.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            usedId = android.R.attr.actionBarSize;
            styledAttributes = context.obtainStyledAttributes( new int[]{ usedId } );
        }
        else
        {
            usedId = R.attr.actionBarSize;
            styledAttributes = context.obtainStyledAttributes( new int[]{ usedId } );
        }

        // Returns 0 when the theme does not define the attribute.
        int actionBarSize = styledAttributes.getDimensionPixelSize( 0, 0 );
        // The TypedArray must not be read after recycle, which is why the value is copied out
        // first.
        styledAttributes.recycle();

        return actionBarSize;
    }

    public static int getColorPrimary( Context context )
    {
        TypedArray styledAttributes;
        // Read through the context's theme, so the result follows the current theme; 0 when the
        // attribute is absent.
        int usedId = android.support.design.R.attr.colorPrimary;
        styledAttributes = context.getTheme().obtainStyledAttributes( new int[]{ usedId } );

        int colorPrimary = styledAttributes.getColor( 0, 0 );
        styledAttributes.recycle();

        return colorPrimary;
    }

    public static int getColorPrimaryDark( Context context )
    {
        TypedArray styledAttributes;
        int usedId = android.support.design.R.attr.colorPrimaryDark;
        styledAttributes = context.getTheme().obtainStyledAttributes( new int[]{ usedId } );

        int colorPrimaryDark = styledAttributes.getColor( 0, 0 );
        styledAttributes.recycle();

        return colorPrimaryDark;
    }

    public static int getColorAccent( Context context )
    {
        TypedArray styledAttributes;
        int usedId = android.support.design.R.attr.colorAccent;
        styledAttributes = context.getTheme().obtainStyledAttributes( new int[]{ usedId } );

        int colorAccent = styledAttributes.getColor( 0, 0 );
        styledAttributes.recycle();

        return colorAccent;
    }
}
