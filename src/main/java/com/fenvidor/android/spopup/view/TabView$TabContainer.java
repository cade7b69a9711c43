/*
 * The horizontal strip at the top of a TabView, holding a weighted row for tab name buttons, a
 * hidden OK button and, when tab names are visible, an "X" close button. Two maps keyed by integer
 * id hold views; TabView reads the size of tabViews to decide whether to show the strip, and both
 * maps to set visibility per id.
 */
package com.fenvidor.android.spopup.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvidor.android.common.R;
import com.fenvidor.android.common.util.DisplayUtil;
import com.fenvidor.android.spopup.SpopupMetrics;

import java.util.HashMap;

public class TabView$TabContainer extends LinearLayout
{

    private TabView$CustomButton okButton;

    private TabView$CustomButton closeButton;

    public LinearLayout tabButtons;

    public HashMap<Integer, View> tabViews;

    public HashMap<Integer, View> tabNameViews;

    public TabView$TabContainer(TabView tabview, Context context)
    {
	super(context);
	tabView = tabview;

	Context context1 = getContext();
	Resources resources = context1.getResources();
	// On tablets the metric is replaced by -2, that is WRAP_CONTENT.
	int i = (int) SpopupMetrics.getTabNameContainerHeight(context1);
	if (DisplayUtil.isTablet(context1))
	{
	    setGravity(Gravity.CENTER_VERTICAL);
	    i = -2;
	}
	tabButtons = new LinearLayout(context1);
	tabButtons.setGravity(Gravity.CENTER_VERTICAL);
	tabButtons.setMinimumHeight((int) SpopupMetrics
		.getTabNameMinHeight(context1));
	// WRAP_CONTENT width with weight 1 lets the name row take the space left beside the buttons.
	android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(
		-2, i, 1.0F);
	addView(tabButtons, layoutparams);
	int backgroundId = R.drawable.spopup_tab_btn_bg;
	 // A null pressed drawable means the OK button never changes look when touched.
	 okButton = new TabView$CustomButton(tabview, context1, resources.getString(R.string.ok), resources.getDrawable(backgroundId), null)
	 {

	     @Override
	     public final void onClick(View view)
	     {
	        TabView.getScrollView(TabView$TabContainer.this.tabView).getChildAt(0);
	        // Clicking OK turns off its own clickability through the outer TabView.
	        TabView$TabContainer.this.tabView.setOkButtoClickable(false);
	     }

	 }
	 ;
	 // Starts GONE; TabView.updateTabContainerVisibility shows it for content that is an
	 // OkButtonProvider in landscape.
	 okButton.setVisibility(GONE);
	 addView(okButton);
	 // Without visible tab names closeButton stays null; its onClick is empty.
	 if(TabView.isTabNameVisible(tabview))
	 {
	     closeButton = new TabView$CustomButton(tabview, context1, "X", resources.getDrawable(backgroundId), null)
	     {

	         @Override
	         public final void onClick(View view)
	         {
	         }
	     };
	     addView(closeButton);
	 }
	 // Both maps start empty.
	 tabViews = new HashMap<Integer, View>();
	 tabNameViews = new HashMap<Integer, View>();
	 
    }
    /**
     * The outer TabView, assigned first in the constructor.
     */
    public final TabView tabView;

    public static TabView$CustomButton getOkButton(TabView$TabContainer container)
    {
	return container.okButton;
    }

    public static HashMap<Integer, View> getTabViews(TabView$TabContainer container)
    {
	return container.tabViews;
    }
}
