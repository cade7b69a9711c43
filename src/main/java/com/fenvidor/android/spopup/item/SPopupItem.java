/*
 * An abstract popup item that swaps its background between drawables supplied by subclasses and,
 * when clicked, passes its view id to the action performer of its host activity. Touches show the
 * pressed background on down and restore it on up, cancel or outside, then defer to the superclass
 * so click handling still runs. The auto-close and auto-back flags are only stored here.
 */
package com.fenvidor.android.spopup.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvidor.android.common.app.ActionFrameWorkActivity;
import com.fenvidor.android.common.spopup.ActionPerformer;

public abstract class SPopupItem extends LinearLayout implements
		View.OnClickListener, View.OnLongClickListener
{

    /**
     * Multiplies each pixel colour by light gray, which dims a drawable it is applied to.
     */
    public final static ColorFilter grayFilter = new PorterDuffColorFilter(
	    Color.LTGRAY, PorterDuff.Mode.MULTIPLY);

    /**
     * Clicks do nothing unless this is an ActionFrameWorkActivity; null fails the instanceof test
     * the same way.
     */
    public Activity activity;

    protected SPopupItem(Context context)
    {
	super(context);
    }

    public void showPressedBackground()
    {
	setBackgroundDrawable(getSelectedBackground());
    }

    public void restoreBackground()
    {
	// Ends the pressed look with the selected background if the item is selected, or with no
	// background at all, not getUnselectedBackground().
	setBackgroundDrawable(isSelected() ? getSelectedBackground() : null);
    }

    public abstract Drawable getSelectedBackground();

    public abstract Drawable getUnselectedBackground();

    /**
     * Action Executor
     */
    @Override
    public void onClick(View v)
    {

	// A disabled item must not perform its action.
	if (!isEnabled())
	{
	    return;
	}

	if (activity instanceof ActionFrameWorkActivity)
	{
	    ActionPerformer performer = ((ActionFrameWorkActivity) activity)
		    .getActionPerformer();
	    if (performer != null)
	    {
		// The item's view id is the action id, so each item's id decides what runs.
		performer.performAction(activity, getId());
	    }
	}
    }

    @Override
    public boolean onLongClick(View v)
    {
	// Returning false leaves long clicks unconsumed.
	return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
	boolean returnValue = false;

	// A disabled item cannot be pressed.
	if (!isEnabled())
	{
	    return returnValue;
	}

	switch (event.getAction())
	{

	// If you press the button
	case MotionEvent.ACTION_DOWN:
	    showPressedBackground();
	    break;

	// If you stop to press the button
	case MotionEvent.ACTION_UP:
	    restoreBackground();
	    break;

	// If the press is cancelled or happens outside
	case MotionEvent.ACTION_CANCEL:
	case MotionEvent.ACTION_OUTSIDE:
	    setBackgroundDrawable(isSelected() ? getSelectedBackground() : null);
	    break;
	}

	// Called after the background swap so the base view's press and click handling, which triggers
	// onClick, still happens.
	returnValue = super.onTouchEvent(event);

	return returnValue;
    }

    public void setAutoBackable(boolean backable)
    {
	autoBackable = backable;
    }

    public void setAutoClosable(boolean closable)
    {
	// The one-argument form defaults closeOnSelect to true.
	setAutoClosable(closable, true);
    }

    public void setAutoClosable(boolean closable, boolean closeOnSelect)
    {
	autoClosable = closable;

	autoCloseOnSelect = closeOnSelect;

    }

    public boolean autoClosable;

    public boolean autoCloseOnSelect;

    public boolean autoBackable;

    public abstract void setSelected(Object item);

    @Override
    public void setSelected(boolean selected)
    {
	// Only a selected item asked to stay selected is skipped; an unselected item reruns even for
	// false.
	if (!isSelected() || isSelected() != selected)
	{
	    final boolean isSelected = selected;
	    Runnable delayed;
	    if (isSelected)
	    {
		delayed = new Runnable()
		{
		    @Override
		    public final void run()
		    {
			setBackgroundDrawable(getSelectedBackground());
		    }
		};
	    }
	    else
	    {
		delayed = new Runnable()
		{
		    @Override
		    public final void run()
		    {
			setBackgroundDrawable(getUnselectedBackground());
		    }
		};
	    }

	    // The background change is posted, but the selected state is set at once, so isSelected()
	    // is already updated before the background changes.
	    post(delayed);
	    super.setSelected(selected);
	}
    }

}
