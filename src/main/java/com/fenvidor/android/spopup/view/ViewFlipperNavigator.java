/*
 * A row of page buttons, one per ViewFlipper child with ids 0 to n-1, the first shown selected. As
 * a PageChangeListener it marks the button matching the flipper's current view, but only when
 * onNext or onPrevious is called, as AnimatedFlipper does for its listeners after each flip. The
 * row is hidden for fewer than two pages.
 */
package com.fenvidor.android.spopup.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.fenvidor.android.common.spopup.PageChangeListener;
import com.fenvidor.android.spopup.SpopupMetrics;

public class ViewFlipperNavigator extends LinearLayout implements PageChangeListener
{

    private ViewFlipper viewFlipper;

    public ViewFlipperNavigator(Context context, ViewFlipper viewFlipper)
    {
	super(context);
	this.viewFlipper = viewFlipper;
	setGravity(Gravity.CENTER);
	createPageButtons();
	updateVisibility();
    }

    private void createPageButtons()
    {
	Resources resources = getContext().getResources();
	int ids[] = SpopupMetrics.getPageButtonDrawableIds();
	// ids[1] becomes each button's normal background and ids[0] its selected one, in the
	// constructor's argument order.
	Drawable whiteDot = resources.getDrawable(ids[1]);
	Drawable greyDot = resources.getDrawable(ids[0]);
	// Every button is sized to the intrinsic size of the ids[1] drawable, with equal margins on
	// all sides.
	android.widget.LinearLayout.LayoutParams dotParams = new android.widget.LinearLayout.LayoutParams((int)whiteDot.getIntrinsicWidth(), (int)whiteDot.getIntrinsicHeight());
	int margin = (int)SpopupMetrics.getPageButtonMargin(getContext());
	dotParams.setMargins(margin, margin, margin, margin);
	int i = 0;
	for(int j = viewFlipper.getChildCount(); i < j; i++)
	{
	    ViewFlipperNavigator$PageButton button = new ViewFlipperNavigator$PageButton(this, getContext(), whiteDot, greyDot);
	    // A button's id equals its index, so button i stands for flipper child i.
	    button.setId(i);
	    if(i == 0)
	    {
		button.setSelectedBackground();
	    } else
	    {
		button.setNormalBackground();
	    }
	    addView(button, dotParams);
	}

    }

    private void updateVisibility()
    {
	int j=0;
        // The row is hidden with fewer than two pages.
        if(viewFlipper.getChildCount() < 2)
            j = View.GONE;
        else
            j = View.VISIBLE;
        setVisibility(j);
    }

    private void updateSelection()
    {
        int i = viewFlipper.getChildCount();
        int j = 0;
        View currentView = viewFlipper.getCurrentView();
        // With three pages and child 2 current, button 2 gets the selected background and buttons
        // 0 and 1 the normal one.
        for(int k = i; j < k; j++)
        {
            ViewFlipperNavigator$PageButton button = (ViewFlipperNavigator$PageButton)getChildAt(j);
            if(currentView.equals(viewFlipper.getChildAt(j)))
                button.setSelectedBackground();
            else
                button.setNormalBackground();
        }
    }

    @Override
    public final void onNext()
    {
        updateSelection();
    }

    @Override
    public final void onPrevious()
    {
        updateSelection();
    }

    public final void setViewFlipper(ViewFlipper viewFlipper)
    {
	this.viewFlipper = viewFlipper;
	// Buttons are rebuilt for the new flipper, so selection resets to the first button whatever
	// page the flipper shows.
	removeAllViews();
	createPageButtons();
	updateVisibility();
    }

}
