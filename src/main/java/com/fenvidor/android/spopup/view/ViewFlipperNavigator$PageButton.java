/*
 * A Button used as a page dot that keeps two drawables and switches its background between them,
 * doing nothing when the requested drawable is null.
 */
package com.fenvidor.android.spopup.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Button;

public class ViewFlipperNavigator$PageButton extends Button
{

    private Drawable normalBackground;
    private Drawable selectedBackground;
	/**
	 * The navigator row this button belongs to.
	 */
	public final ViewFlipperNavigator navigator;

    public ViewFlipperNavigator$PageButton(ViewFlipperNavigator viewFlipperNavigator, Context context, Drawable normal, Drawable selected)
    {
        super(context);
        navigator = viewFlipperNavigator;
        normalBackground = normal;
        selectedBackground = selected;
    }

    public void setNormalBackground()
    {
        if(normalBackground != null)
            setBackgroundDrawable(normalBackground);
    }

    public void setSelectedBackground()
    {
        if(selectedBackground != null)
            setBackgroundDrawable(selectedBackground);
    }
}
