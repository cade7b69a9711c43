/*
 * A tab name entry that, when clicked, deselects the other entries in the container's name row,
 * selects itself, and puts the tab's content into the outer TabView's scroll view. The content
 * comes from a TabContent when showsCustomContent is set, otherwise from the view registered in
 * TabView.tabViews under this item's id. Selection recolours the name text, while the empty press
 * hooks keep touches from changing the background.
 */
package com.fenvidor.android.spopup.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import android.util.SparseArray;
import com.fenvidor.android.common.spopup.TabContent;
import com.fenvidor.android.spopup.SpopupMetrics;
import com.fenvidor.android.spopup.item.SPopupItem;

public class TabView$TabNameItem extends SPopupItem
{

    public TabView$TabNameItem(Context context)
    {
	super(context);
    }

    @Override
    public void setSelected(Object item)
    {
    
    }
    @Override
    public void onClick(View view)
	{
	// A disabled item ignores clicks.
	if (!isEnabled())
	{
	    return;
	}
	TabView$TabContainer container = TabView
		.getTabContainer(this.tabView);
	Integer integer = getId();
	if (container.tabButtons != null)
	{
	    for (int i = 0, j = container.tabButtons.getChildCount(); i < j; i++)
	    {
		View view1 = container.tabButtons.getChildAt(i);
		// Every sibling with a different id is deselected; one sharing this item's id is left as
		// it is.
		if (integer == null || integer.intValue() != view1.getId())
		{
		    view1.setSelected(false);
		}
	    }
	}
	// Runs this class's text styling, then SPopupItem's posted background change.
	setSelected(true);
	if (showsCustomContent)
	{
	    // Custom content bypasses tabViews entirely.
	    this.tabView.setTabContent(content);
	    return;
	}
	// Show the content view registered for this tab, if any.
	TabView tabView = this.tabView;
	Integer tabId = getId();
	// Old content is removed first, so if no view is registered for this id the scroll view is
	// left empty.
	tabView.scrollView.removeAllViews();
	SparseArray<View> views = tabView.tabViews;
	int key = tabId;
	if (views.indexOfKey(key) >= 0)
	{
	    View contentView = tabView.tabViews.get(tabId.intValue());
	    tabView.scrollView.addView(contentView);
	    // The new view decides whether the OK button and the name strip are shown.
	    tabView.updateTabContainerVisibility(contentView);
	}
    }
	private Drawable selectedBackground;
	private TextView nameView;

	/**
	 * object used for adding the content based on the item selected
	 */
	private TabContent content;

	/**
	 * Flag to check if item intents to show custom content or not
	 */

	private boolean showsCustomContent;

	/**
	 * Outer View instance
	 */

	public TabView tabView;

	@Override
	public final Drawable getSelectedBackground(){
		return selectedBackground;
	}
	@Override
	public void setSelected(boolean selected)	{
		super.setSelected(selected);
		// Without a name view only the base selection change applies. Both branches set the same
		// size; only the colour differs.
		if (nameView == null)
		{
		    return;
		}
		Context context = getContext();
		if(selected) {
		    nameView.setTextSize(SpopupMetrics.getTabTextSize(context));
		    nameView.setTextColor(SpopupMetrics.getSelectedTextColor(context));
		} else {
		    nameView.setTextSize(SpopupMetrics.getTabTextSize(context));
		    nameView.setTextColor(SpopupMetrics.getUnselectedTextColor(context));
		}
	}
	@Override
	public final Drawable getUnselectedBackground()
	{
		// A null unselected background means deselecting clears the background.
		return null;
	}
	/**
	 * Empty, so a touch release leaves the background as selection set it.
	 */
	@Override
	public final void restoreBackground()
	{
	}
	/**
	 * Empty, so pressing shows no pressed background.
	 */
	@Override
	public final void showPressedBackground()
	{
	}

}
