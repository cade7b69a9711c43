package com.fenvidor.android.spopup.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import android.util.SparseArray;
import com.fenvidor.android.common.spopup.OkButtonProvider;
import com.fenvidor.android.common.spopup.TabContent;
import com.fenvidor.android.common.util.DisplayUtil;
import com.fenvidor.android.spopup.SpopupMetrics;

/**
 * Vertical popup body: a strip of tab names on top and a scroll view with the current tab's
 * content below. The measured height is capped at maxHeight.
 */
public class TabView extends LinearLayout
{

    private int maxHeight;

    private int minWidth;

    private boolean tabNameVisible;

    private boolean keepTabBar;

    public SparseArray<View> tabViews;

    private TabView$TabContainer tabContainer;

    public ScrollView scrollView;

    /**
     * Constructor for TabView class.
     * 
     * @param context
     * The context TabView associated with.
     */
    public TabView(Context context)
    {
	this(context, false);
    }

    /**
     * Constructor for TabView class.
     * 
     * @param context
     * The context TabView associated with.
     * @param tabNameVisible
     * <code>true</code> if the tab names are visible, else
     * <code>false</code>.
     */
    private TabView(Context context, boolean tabNameVisible)
    {
	this(context, false, false);
    }

    /**
     * Constructor for TabView class.
     * 
     * @param context
     * The context TabView associated with.
     * @param tabNameVisible
     * <code>true</code> if the tab names are visible, else
     * <code>false</code>.
     */
    private TabView(Context context, boolean tabNameVisible, boolean show)
    {
	super(context);
	this.tabNameVisible = tabNameVisible;
	this.keepTabBar = false;
	createView(getContext());
    }

    /**
     * Create tab views.
     * 
     * @param context
     * The context to initialize the TabView.
     */
    private void createView(Context context)
    {
	setOrientation(VERTICAL);
	float tabHeight = SpopupMetrics.getTabHeight(context);

	minWidth = (int) SpopupMetrics.getTabMinWidth(context);

	setMinimumWidth(minWidth);

	// keepTabBar is still false here, so only tablets get the full tab height. Phones subtract the
	// tab bar offset.
	if (this.keepTabBar == true || DisplayUtil.isTablet(context))
	{
	    setTabViewHeight(tabHeight);
	}
	else
	{
	    setTabViewHeight(tabHeight
		    - (int) SpopupMetrics.getTabBarOffset(context));
	}

	tabContainer = new TabView$TabContainer(this, context);

	// Create tab name container.
	int tabNameContainerHeight = (int) SpopupMetrics
		.getTabNameContainerHeight(context);
	// A zero metric means wrap content rather than a strip with no height.
	if (tabNameContainerHeight == 0)
	{
	    tabNameContainerHeight = LayoutParams.WRAP_CONTENT;
	}

	LayoutParams tabContainerLayoutParams = new LayoutParams(
		LayoutParams.FILL_PARENT, tabNameContainerHeight);

	// On tablets the strip always wraps its content and gets 20 dp side margins, whatever the
	// metric said.
	if (DisplayUtil.isTablet(context))
	{
	    tabContainerLayoutParams.height = LayoutParams.WRAP_CONTENT;
	    int xMargin = DisplayUtil.dpToPx(context, 20);
	    tabContainerLayoutParams.setMargins(xMargin, 0, xMargin, 0);
	}

	if (!tabNameVisible)
	{
	    tabContainer.setVisibility(GONE);
	}
	addView(tabContainer, tabContainerLayoutParams);

	// Create scroller for content views.

	scrollView = new TabView$LimitedScrollView(this, context);

	// One params object serves both this view and the scroll view: fill the width, wrap the
	// height.
	LayoutParams layoutparams = new LayoutParams(
		LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	setLayoutParams(layoutparams);
	addView(scrollView, layoutparams);

	// Initialize tab views.
	tabViews = new SparseArray<View>();

	// The visibility just set decides the top padding of the content, hidden or visible.
	if (tabContainer.getVisibility() == View.GONE)
	{
	    scrollView.setPadding(0,
		    (int) SpopupMetrics.getHiddenTabPadding(context), 0,
		    0);
	}
	else
	{
	    scrollView.setPadding(0,
		    (int) SpopupMetrics.getVisibleTabPadding(context), 0,
		    0);
	}
    }

    /**
     * Set the tab content view.
     * 
     * @param tabContent
     * @return true if the view is created, otherwise false.
     */
    public final boolean setTabContent(TabContent tabContent)
    {
	boolean created = false;
	// Old content is removed first. If getContentView throws or returns null, the scroller is left
	// empty and false is returned.
	if (scrollView.getChildCount() > 0)
	{
	    scrollView.removeAllViews();
	}
	View contentView = null;
	try
	{
	    contentView = tabContent.getContentView();
	}
	catch (Exception e)
	{
	    e.printStackTrace();
	    return false;
	}
	if (contentView != null)
	{
	    scrollView.addView(contentView);
	    created = true;
	    updateTabContainerVisibility(contentView);
	}
	return created;
    }

    /**
     * Update tab container visibility
     * 
     * @param view
     *          : get the view at this time
     *          
     */
    public void updateTabContainerVisibility(View view)
    {
	// Check if the Ok button of the currently selected tab is present.
	boolean isVisible = view instanceof OkButtonProvider
		&& DisplayUtil.isLandscape(getContext());
	TabView$TabContainer.getOkButton(tabContainer)
		.setVisibility(isVisible ? View.VISIBLE : View.GONE);

	// Initialize tab container visibility.
	isVisible = TabView$TabContainer.getTabViews(tabContainer).size() > 1
		|| keepTabBar || isVisible;
	tabContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /** {@inheritDoc} */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
	// Only the height is capped after the normal measure; the width is kept.
	super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	int w = getMeasuredWidth();
	int h = getMeasuredHeight();
	if (h > maxHeight)
	{
	    h = maxHeight;
	}
	setMeasuredDimension(w, h);

    }

    /**
     * It is used to set the ok button is clickable or not.
     * 
     * @param isClickable
     * true: the ok button is clickable, otherwise is not.
     */
    public void setOkButtoClickable(boolean isClickable)
    {
	TabView$TabContainer.getOkButton(tabContainer).setClickable(isClickable);
    }

    /**
     * Set a full-color background.
     * 
     * @param background
     * The new background drawable.
     */
    public void setTabNameContainerBackgroud(Drawable background)
    {
	if (tabContainer != null)
	{
	    tabContainer.setBackgroundDrawable(background);
	}
    }

    /**
     * Set a minimum height of tab name, in pixels.
     * 
     * @param minHeight
     * The new minimum height, in pixels.
     */
    public void setTabNameContainerMinimunHeight(int minHeight)
    {
	if (tabContainer != null)
	{
	    tabContainer.setMinimumHeight(minHeight);
	}
    }

    /**
     * Set the visibility state of the specified tab.
     * 
     * @param tabId
     * The id of the host view.
     * @param visibility
     * One of {@link View#VISIBLE}, {@link View#INVISIBLE}, or
     * {@link View#GONE}.
     */
    public void setTabNameVisibility(int tabId, int visibility)
    {
	if (tabContainer != null)
	{
	    if (tabContainer.tabViews.containsKey(tabId))
	    {
		tabContainer.tabViews.get(tabId).setVisibility(visibility);
	    }
	    if (tabContainer.tabNameViews.containsKey(tabId))
	    {
		tabContainer.tabNameViews.get(tabId)
			.setVisibility(visibility);
	    }
	}
    }

    /**
     * Set the height of TabView height, in pixels.
     * 
     * @param displayHeight
     */
    public void setTabViewHeight(float displayHeight)
    {
	// The same value is the minimum height and the cap used in onMeasure. For example, 320.7
	// becomes 320 for both.
	setMinimumHeight((int) displayHeight);
	maxHeight = (int) displayHeight;
    }

    /**
     * Static accessors used by the companion classes in this package.
     */
    public static ScrollView getScrollView(TabView tabView)
    {
	return tabView.scrollView;
    }

    public static boolean isTabNameVisible(TabView tabView)
    {
	return tabView.tabNameVisible;
    }

    public static TabView$TabContainer getTabContainer(TabView tabView)
    {
	return tabView.tabContainer;
    }

    public static int getMaxHeight(TabView tabView)
    {
	return tabView.maxHeight;
    }

    public static int getMinWidth(TabView tabView)
    {
	return tabView.minWidth;
    }
}
