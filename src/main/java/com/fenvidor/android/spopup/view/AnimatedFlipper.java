/*
 * A ViewFlipper that changes page on a horizontal swipe, with fade-and-slide animations, and wraps
 * around at both ends. onInterceptTouchEvent takes the gesture from children once horizontal
 * travel passes 40 dp and exceeds vertical travel. onTouchEvent then flips at most once per
 * gesture and sets the swiping flag, which dispatchTouchEvent reads to swallow that gesture's
 * ACTION_UP. After each flip every registered PageChangeListener is notified.
 */
package com.fenvidor.android.spopup.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import com.fenvidor.android.common.spopup.PageChangeListener;
import com.fenvidor.android.common.util.DisplayUtil;
import com.fenvidor.android.spopup.SpopupMetrics;

import java.util.ArrayList;

public class AnimatedFlipper extends ViewFlipper
{

    public float downX = 0f;

    public float currentX = 0f;

    public float downY = 0f;

    public float currentY = 0f;

    private boolean swiping = false;

    private AnimationSet nextInAnimation;

    private AnimationSet nextOutAnimation;

    private AnimationSet previousInAnimation;

    private AnimationSet previousOutAnimation;

    public AnimatedFlipper(Context context)
    {
	super(context);
	initAnimations();
    }

    public AnimatedFlipper(Context context, AttributeSet attrs)
    {
	super(context, attrs);
	initAnimations();
    }

    private void initAnimations()
    {
	// Slides travel half of the second value from getScreenSize; for example 720 gives 360 px.
	float width = SpopupMetrics.getScreenSize(getContext())[1] / 2f;

	// Next in
	nextInAnimation = new AnimationSet(true);
	// Each set shares its interpolator and gets its own listener bound to this flipper.
	nextInAnimation
		.setAnimationListener(new FlipperAnimationListener(this));
	Animation next_alpha = new AlphaAnimation(0.0f, 1.0f);
	next_alpha.setDuration(300L);
	nextInAnimation.addAnimation(next_alpha);
	// Next-in starts width px to the right and slides to rest while fading in; next-out slides the
	// same distance left while fading out. The previous pair mirrors this.
	Animation next_slide = new TranslateAnimation(width, 0.0f, 0.0f, 0.0f);
	next_slide.setDuration(300L);
	nextInAnimation.addAnimation(next_slide);

	// next out
	nextOutAnimation = new AnimationSet(true);
	nextOutAnimation
		.setAnimationListener(new FlipperAnimationListener(this));
	Animation next_out_alpha = new AlphaAnimation(1.0f, 0.0f);
	next_out_alpha.setDuration(300L);
	nextOutAnimation.addAnimation(next_out_alpha);
	Animation next_out_slide = new TranslateAnimation(0.0f, -1.0f * width,
		0.0f, 0.0f);
	next_out_slide.setDuration(300L);
	nextOutAnimation.addAnimation(next_out_slide);

	// previous in
	previousInAnimation = new AnimationSet(true);
	previousInAnimation.setAnimationListener(new FlipperAnimationListener(
		this));
	Animation previous_alpha = new AlphaAnimation(0.0f, 1.0f);
	previous_alpha.setDuration(300L);
	previousInAnimation.addAnimation(previous_alpha);
	Animation previous_slide = new TranslateAnimation(-1.0f * width, 0.0f,
		0.0f, 0.0f);
	previous_slide.setDuration(300L);
	previousInAnimation.addAnimation(previous_slide);

	// previous out
	previousOutAnimation = new AnimationSet(true);
	previousOutAnimation
		.setAnimationListener(new FlipperAnimationListener(this));
	Animation previous_out_alpha = new AlphaAnimation(1.0f, 0.0f);
	previous_out_alpha.setDuration(300L);
	previousOutAnimation.addAnimation(previous_out_alpha);
	Animation previous_out_slide = new TranslateAnimation(0.0f, width,
		0.0f, 0.0f);
	previous_out_slide.setDuration(300L);
	previousOutAnimation.addAnimation(previous_out_slide);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
	// Once a swipe has been taken, its ACTION_UP is consumed here and never reaches children.
	if (swiping && ev.getAction() == MotionEvent.ACTION_UP)
	{
	    return true;
	}
	else
	{
	    return super.dispatchTouchEvent(ev);
	}
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
	// DOWN only records the origin and resets the flag; the superclass result is still returned.
	if (ev.getAction() == MotionEvent.ACTION_DOWN)
	{
	    swiping = false;
	    downX = ev.getX();
	    downY = ev.getY();
	}
	else if (ev.getAction() == MotionEvent.ACTION_MOVE)
	{
	    float dx = Math.abs(ev.getX() - downX);
	    // At 2 px per dp the threshold is 80 px: a move of 100 px across and 30 down is
	    // intercepted, while 100 across and 120 down is not.
	    return dx > DisplayUtil.dpToPx(getContext(), 40)
		    && dx > Math.abs(ev.getY() - downY);
	}
	return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
	switch (event.getAction())
	{

	case MotionEvent.ACTION_DOWN:
	    swiping = false;
	    downX = event.getX();
	    downY = event.getY();
	    // Returning true on DOWN keeps the later events of the gesture coming here.
	    return true;

	case MotionEvent.ACTION_MOVE:
	    if (swiping)
	    {
		return true;
	    }
	    currentX = event.getX();
	    currentY = event.getY();

	    int minimum = DisplayUtil.dpToPx(getContext(), 40);
	    if (Math.abs(currentX - downX) > minimum)
	    {

		// The ratio of horizontal to vertical travel: 100 left and 30 up gives about 3.3 and
		// flips, 100 left and 150 up gives about 0.67 and does not. Zero vertical travel yields an
		// infinite ratio, which flips.
		float k = (downX - currentX) / (downY - currentY);
		// With fewer than two children nothing flips, but the gesture is still marked as a swipe.
		if (getChildCount() > 1)
		{
		    if (Math.abs(k) > 1)
		    {
			if (currentX < downX)
			{
			    setInAnimation(this.nextInAnimation);
			    setOutAnimation(this.nextOutAnimation);
			    showNext();
			}
			else
			{
			    if (currentX > downX)
			    {
				this.setInAnimation(previousInAnimation);
				this.setOutAnimation(previousOutAnimation);
				showPrevious();
			    }
			}
		    }
		}

		// Set even when no flip happened, so the rest of the gesture is consumed and its UP
		// swallowed.
		swiping = true;
		return true;
	    }
	    else
	    {
		return false;
	    }

	case MotionEvent.ACTION_UP:
	    if (swiping)
	    {
		return true;
	    }
	    swiping = false;
	    return false;

	default:
	    if (swiping)
	    {
		return true;
	    }
	    return false;
	}
    }

    /**
     * Null until a caller assigns a list; listeners are called in index order after each page
     * change.
     */
    public ArrayList<PageChangeListener> listeners;

    @Override
    public void showNext()
    {
	// If the current view is the last child, it wraps to child 0. Nothing happens and no listener
	// is called when the flipper has no children.
	View viewBeforeSwitch = getChildAt(getChildCount() - 1);
	View viewAfterSwitch = getCurrentView();
	if (viewBeforeSwitch != null && viewAfterSwitch != null)
	{
	    if (viewBeforeSwitch.equals(viewAfterSwitch))
	    {
		setDisplayedChild(0);
	    }
	    else
	    {
		super.showNext();
	    }

	    if (null != listeners)
	    {
		int size = listeners.size();
		for (int i = 0; i < size; i++)
		{
		    listeners.get(i).onNext();
		}
	    }
	}
    }

    @Override
    public void showPrevious()
    {
	// If the current view is the first child, it wraps to the last.
	View viewBeforeSwitch = getChildAt(0);
	View viewAfterSwitch = getCurrentView();
	if (viewBeforeSwitch != null && viewAfterSwitch != null)
	{
	    if (viewBeforeSwitch.equals(viewAfterSwitch))
	    {
		setDisplayedChild(getChildCount() - 1);
	    }
	    else
	    {
		super.showPrevious();
	    }

	    if (null != listeners)
	    {
		int size = listeners.size();
		for (int i = 0; i < size; i++)
		{
		    listeners.get(i).onPrevious();
		}
	    }
	}
    }
}
