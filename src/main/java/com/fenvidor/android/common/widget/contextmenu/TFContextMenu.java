/*
 * Shows a row of item views in a non-focusable popup with an arrow background, placed relative to
 * a screen offset, and closes it after a period without scrolling or hovering. init creates the
 * PopupWindow, the ArrowPopupBackground, the horizontal scroll view used as content, and a static
 * handler. Each showAt rebuilds a horizontal row from the visible items with separators between
 * them, measures it, may flip a top arrow to the bottom when space is short, and uses computeX for
 * x. It then sizes and shows the window and records the menu as currentMenu for the static
 * isAnyShowing and dismissCurrent. Finally it registers a broadcast receiver and sets an
 * AlarmManager alarm that dismisses the popup timeoutMillis after the last resetTimer call;
 * onDismiss2 unregisters that receiver when the popup closes.
 */
package com.fenvidor.android.common.widget.contextmenu;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.fenvidor.android.common.R;
import com.fenvidor.android.common.util.DeviceUtils;
import com.fenvidor.android.common.util.ViewUtil;
import com.fenvidor.android.common.util.DensityUtil;
import com.fenvidor.android.common.util.DisplayUtil;
import com.fenvidor.android.common.widget.ContextMenuMetrics;
import com.fenvidor.android.common.widget.TFPopupWindow;
import com.fenvidor.android.layout.rtl.RTLSupportLinearLayout;

import java.util.Vector;

public class TFContextMenu extends TFPopupWindow {
    /**
     * Every init replaces this handler, so a message to it dismisses the popup of the menu whose
     * init ran last.
     */
    public static Handler handler2;
    /**
     * The last menu that showAt displayed; isAnyShowing and dismissCurrent act on it.
     */
    private static TFContextMenu currentMenu;
    /**
     * Inactivity period in milliseconds before the close broadcast fires; each resetTimer call
     * moves the deadline to this long after the call.
     */
    final public int timeoutMillis = 3500;
    public View anchorView;
    public int arrowPosition;
    /**
     * posX and posY hold the final window coordinates after the arrow-specific adjustment in
     * showAt.
     */
    public int posX;
    public int posY;
    public AlarmManager alarmManager;
    public PendingIntent closeIntent;
    public BroadcastReceiver closeReceiver = null;
    public HorizontalScrollView scrollView;
    public LinearLayout contentLayout;
    public boolean shown;
    public int state;
    /**
     * All added item views, visible or not; showAt skips those that are not VISIBLE when it builds
     * the row.
     */
    public Vector<View> items = new Vector();
    /**
     * Cleared after the first right-to-left scroll in TFContextMenuScroll, so later measure passes
     * keep the user's scroll position.
     */
    private boolean needsScroll = true;
    private int separatorWidth = 0;
    private int lastWidth = 0;
    private long lastTouchTime = 0L;

    public TFContextMenu(Context context) {
        super(context, null);
    }

    public TFContextMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Computes the popup's x position so that it stays inside the screen and the content area
    private int computeX(int offsetX, int width) {
        // Worked example with defaultMargin 20 (so cutX 30) and screenWidth 1080. offsetX 15 gives
        // x = -5 and moves the arrow to 20, and offsetX 25 gives 5. offsetX 1070 gives 1060 with
        // the arrow at 1060, and offsetX 1055 gives 1050. With width 400 and content 0 to 1080,
        // offsetX 500 stays 500 and gives 470, while offsetX 900 is clamped to 680 and gives 650.
        int defaultMargin = (int) (DensityUtil.getEdgeMargin(this.activity) + 8.0F);
        int x = defaultMargin;

        int cutX = defaultMargin + 10;
        Rect rect = null;
        int screenWidth = this.activity.getResources().getDisplayMetrics().widthPixels;
        if (this.activity instanceof Activity) {
            rect = new Rect();
            this.activity.getWindow().getDecorView().findViewById(android.R.id.content).getGlobalVisibleRect(rect);
        }

        // The width is capped at the maximum menu width before clamping, which matches the cap
        // showAt applies to the window width.
        if (width > DensityUtil.getMaxMenuWidth(this.activity)) {
            width = (int) DensityUtil.getMaxMenuWidth(this.activity);
        }

        if (offsetX <= defaultMargin) {
            x = offsetX - defaultMargin;
            ((ArrowPopupBackground) this.backgroundDrawable).offsetX = defaultMargin;
        } else if (offsetX <= cutX) {
            x = offsetX - defaultMargin;
        } else if (screenWidth - offsetX <= defaultMargin) {
            x = screenWidth - defaultMargin;
            ((ArrowPopupBackground) this.backgroundDrawable).offsetX = x;
        } else if (screenWidth - offsetX <= cutX) {
            x = screenWidth - cutX;
        } else {
            // Only this branch reads the content rectangle: the offset is clamped so that a menu
            // of the given width starting there fits between the rectangle's left and right edges,
            // then shifted left by cutX.
            int windowRegionX2 = rect.right;
            int windowRegionX1 = rect.left;
            if (offsetX < windowRegionX1) {
                offsetX = windowRegionX1;
            } else if (offsetX > windowRegionX2 - width) {
                offsetX = windowRegionX2 - width;
            }
            x = offsetX - cutX;
        }
        return x;
    }

    /**
     * False before any menu has been shown.
     */
    public static boolean isAnyShowing() {
        boolean shown = false;
        if (currentMenu != null) {
            shown = currentMenu.isShowing();
        }
        return shown;
    }

    public static void dismissCurrent() {
        if (currentMenu != null) {
            currentMenu.dismiss2();
        }
    }

    @Override
    public final void setContentSize(int width, int height) {
        this.popupWindow.setWidth(width);
        this.popupWindow.setHeight(height);
    }

    /**
     * The context must be an Activity: it is cast here and later used to register receivers and
     * read display metrics.
     */
    @Override
    public final void init(Context context, AttributeSet attrs) {
        this.activity = (Activity) context;
        this.handler = new Handler();
        this.popupWindow = new PopupWindow(context, attrs);
        this.popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public final void onDismiss() {
                // Every dismissal, however triggered, goes through onDismiss2, which unregisters
                // the close receiver.
                TFContextMenu.this.onDismiss2();
            }
        });
        // Not focusable, so the popup does not take key focus from the activity; with a background
        // drawable set, outside-touchable lets a touch outside the popup dismiss it.
        this.popupWindow.setFocusable(false);
        this.popupWindow.setOutsideTouchable(true);
        this.backgroundDrawable = new ArrowPopupBackground(this);
        this.popupWindow.setBackgroundDrawable(this.backgroundDrawable);
        this.shown = false;
        // Scrolling restarts the close timer, so a menu that is being scrolled stays open.
        this.scrollView = new TFContextMenuScroll(this, context) {
            @Override
            public final void onScrollChanged(int l, int t, int oldl, int oldt) {
                TFContextMenu.this.resetTimer();
                super.onScrollChanged(l, t, oldl, oldt);
            }
        };
        this.scrollView.setHorizontalFadingEdgeEnabled(true);
        this.scrollView.setFadingEdgeLength((int) DensityUtil.getFadingEdgeLength(this.activity));
        this.popupWindow.setContentView(this.scrollView);
        handler2 = new Handler() {
            @Override
            public final void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Nothing is dismissed once the activity is finishing.
                if (!TFContextMenu.this.activity.isFinishing()) {
                    TFContextMenu.this.popupWindow.dismiss();
                }
            }
        };
    }

    @Override
    public final void setScrollButtonDrawables(Drawable upDrawable, Drawable downDrawable) {
        // Always throws, so callers must not use this setter on a TFContextMenu.
        throw new IllegalStateException("This class doesn't support the ContextWrapper");
    }

    @Override
    public final void setContentView(View view) {
        this.popupWindow.setContentView(view);
    }

    /**
     * Does nothing if the popup is already showing. The row is rebuilt from items on every call.
     * Any exception is printed rather than passed on, so a failed show leaves the menu hidden and
     * the caller sees no error.
     */
    @Override
    public final void showAt(View anchor, int arrowPosition, int offsetX, int offsetY) {
        int yaxis;
        try {
            if (this.popupWindow.isShowing())
                return;

            // Views from the previous showing are detached first: a view can have only one parent,
            // and adding an item still attached to the old row would throw.
            if (contentLayout != null) {
                contentLayout.removeAllViews();
            }
            this.scrollView.removeAllViews();
            this.state = 0;
            Activity act = this.activity;

            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
            RTLSupportLinearLayout rtlLayout = new RTLSupportLinearLayout(act);
            rtlLayout.setLayoutParams(layoutParam);
            rtlLayout.setOrientation(LinearLayout.HORIZONTAL);
            rtlLayout.setPadding((int) DensityUtil.getMenuHorizontalPadding(act), (int) DensityUtil.getMenuVerticalPadding(act), (int) DensityUtil.getMenuHorizontalPadding(act), (int) DensityUtil.getMenuVerticalPadding(act));
            rtlLayout.setGravity(Gravity.CENTER_VERTICAL);
            contentLayout = rtlLayout;
            int i = 0;
            View view;
            while (i < items.size())
            {
                view = items.get(i);
                // Example: items A visible, B gone and C visible yield A, separator, C; a
                // separator is added only when the row already has a child.
                if (view.getVisibility() == View.VISIBLE)
                {
                    // A separator goes between visible items
                    if (contentLayout.getChildCount() != 0)
                    {
                        ImageView seperator = new ImageView(act);
                        seperator.setTop(R.dimen.tficoncontextmenu_seperator_height);
                        if (ContextMenuMetrics.isIconMenu(act))
                        {
                            // In icon menus the separator carries no image, but its measured width
                            // is still added to separatorWidth.
                            lastWidth = DisplayUtil.getMeasuredBounds(seperator).right;
                            separatorWidth += lastWidth;
                        }
                        else
                        {
                            seperator.setImageResource(R.drawable.separator);
                            seperator.setPadding(0, 0, 0, 0);
                            lastWidth = DisplayUtil.getMeasuredBounds(seperator).right;
                            separatorWidth += lastWidth;
                        }
                        contentLayout.addView(seperator);
                    }
                    contentLayout.addView(view);
                }
                i += 1;
            }

            if (DeviceUtils.isRightToLeft(act)) {
                ViewUtil.setLayoutDirection(contentLayout, View.LAYOUT_DIRECTION_RTL);
            }

            this.scrollView.addView(contentLayout);

            // Measured sizes are zero before the first layout, so the content is measured directly
            // to get a size for placement.
            int cWidth = popupWindow.getContentView().getMeasuredWidth();
            int cHeight = popupWindow.getContentView().getMeasuredHeight();
            if (cWidth == 0 || cHeight == 0) {
                popupWindow.getContentView().measure(0, 0);
                cWidth = popupWindow.getContentView().getMeasuredWidth();
                cHeight = popupWindow.getContentView().getMeasuredHeight();
            }

            Rect backgroundMarginRect = new Rect(0, 0, cWidth, cHeight);

            int backgroundMarginWidth = backgroundMarginRect.width();
            int backgroundMarginHeight = backgroundMarginRect.height();
            // A top arrow flips to the bottom when the space above offsetY, minus a 25 dp status
            // bar estimate, cannot hold the content plus the arrow. Example at density 2:
            // notificationHeight is 50, content height 120 and arrow 20; offsetY 180 leaves 130,
            // which is under 140, so the arrow becomes 1.
            if (arrowPosition == 2) {
                yaxis = offsetY;
                int activityHeight = this.activity.getResources().getDisplayMetrics().heightPixels;
                int notificationHeight = (int) (25.0F * this.activity.getResources().getDisplayMetrics().density);

                int actionbarHeight = 0;

                System.out.println("[TFContextMenu.checkArrowPosition]RawY: " + yaxis + ", Screen height: " + activityHeight + ", notificationBar height: " + notificationHeight + ", Actionbar height: " + actionbarHeight);

                // Not enough room above the anchor: show the menu below it
                if (yaxis - (notificationHeight + actionbarHeight) < backgroundMarginHeight + DensityUtil.getArrowSize(this.activity))
                    arrowPosition = 1;

            }

            ((ArrowPopupBackground) this.backgroundDrawable).arrowPosition = arrowPosition;
            ((ArrowPopupBackground) this.backgroundDrawable).offsetX = offsetX;
            ((ArrowPopupBackground) this.backgroundDrawable).offsetY = offsetY;
            // The arrow drawable got the offsets before this adjustment, so it points at the
            // requested spot while the window moves; near a screen edge computeX may still
            // overwrite its x. Bottom keeps y and top lifts the window by its height. Right and
            // left centre it vertically, with left also moving it left by its width. Unknown
            // positions go to 0,0.
            switch (arrowPosition) {
                case 1:
                    offsetX = computeX(offsetX, backgroundMarginWidth);
                    break;
                case 2:
                    offsetX = computeX(offsetX, backgroundMarginWidth);
                    offsetY -= backgroundMarginHeight;
                    break;
                case 3:
                    offsetY -= backgroundMarginHeight / 2;
                    break;
                case 4:
                    offsetX -= backgroundMarginWidth;
                    offsetY -= backgroundMarginHeight / 2;
                    break;
                default:
                    offsetX = 0;
                    offsetY = 0;
            }
            this.anchorView = anchor;
            this.arrowPosition = arrowPosition;
            this.posX = offsetX;
            this.posY = offsetY;

            // The width is capped at the maximum menu width, and beyond that the scroll view
            // scrolls; the height adds the arrow size to the content height.
            int width = (int) DensityUtil.getMaxMenuWidth(this.activity);
            Rect frame = DisplayUtil.getMeasuredBounds(popupWindow.getContentView());
            if (popupWindow.getContentView().getMeasuredWidth() > width) {
                this.popupWindow.setWidth(width);
            } else {
                this.popupWindow.setWidth(frame.right);
            }

            int height = frame.bottom + (int) DensityUtil.getArrowSize(this.activity);
            this.popupWindow.setHeight(height);
            // The anchor supplies the window token; placement uses the absolute offsets computed
            // above.
            this.popupWindow.showAtLocation(anchor, 0, offsetX, offsetY);
            currentMenu = this;

            // Dismisses the menu when the close timer fires
            closeReceiver = new BroadcastReceiver()
            {
                @Override
                public final void onReceive(Context context, Intent intent)
                {
                    // Acts only on the close action and only while this popup is showing.
                    if ((TFContextMenu.this.popupWindow.isShowing()) && (intent.getAction().equals("com.fenvidor.android.common.context.closetimer")))
                    {
                        if (!TFContextMenu.this.activity.isFinishing()) {
                            TFContextMenu.this.popupWindow.dismiss();
                        }
                    }
                }
            };
            // A receiver is registered on each show and unregistered by onDismiss2 when the popup
            // closes.
            this.activity.registerReceiver(this.closeReceiver, new IntentFilter("com.fenvidor.android.common.context.closetimer"));
            this.alarmManager = ((AlarmManager) this.activity.getSystemService(Context.ALARM_SERVICE));
            Intent intent = new Intent("com.fenvidor.android.common.context.closetimer");
            // The same action and request code give the same PendingIntent each time, so each
            // alarm set by resetTimer replaces the previous one rather than adding another.
            this.closeIntent = PendingIntent.getBroadcast(this.activity, 0, intent, 0);
            // resetTimer needs the alarmManager and closeIntent set just above, so it cannot run
            // before the first showAt.
            resetTimer();
            // Hovering over the content also restarts the timer.
            this.popupWindow.getContentView().setOnHoverListener(new View.OnHoverListener() {
                @Override
                public final boolean onHover(View v, MotionEvent event) {
                    TFContextMenu.this.resetTimer();
                    return false;
                }
            });
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    /**
     * Null items are ignored; the order of calls sets the order of items in the row.
     */
    public final void addItem(View item) {
        if (item != null) {
            this.items.add(item);
        }
    }

    public final Vector<View> getItems() {
        return this.items;
    }

    /**
     * Puts an arrow-sized margin on the content view's side that faces the arrow: top for 1,
     * bottom for 2, left for 3 and right for 4. Any other value leaves all margins at 0.
     */
    public final void setMargins(int arrowPosition) {
        int rightMargin = 0;
        int leftMargin = 0;
        int topMargin = 0;
        int bottomMargin = 0;
        switch (arrowPosition) {
            case 1:
                topMargin = (int) DensityUtil.getArrowSize(this.activity);
                break;
            case 2:
                bottomMargin = (int) DensityUtil.getArrowSize(this.activity);
                break;
            case 3:
                leftMargin = (int) DensityUtil.getArrowSize(this.activity);
                break;
            case 4:
                rightMargin = (int) DensityUtil.getArrowSize(this.activity);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        this.popupWindow.getContentView().setLayoutParams(lp);
    }

    // Schedules the close timer to fire timeoutMillis from now
    public final void resetTimer() {
        // Example: a call at time T schedules the broadcast for T + 3500 ms, and a later call at T
        // + 2000 moves it to T + 5500.
        this.lastTouchTime = System.currentTimeMillis();
        this.alarmManager.set(0, this.lastTouchTime + timeoutMillis, closeIntent);
    }

    /**
     * If the receiver is not registered, unregisterReceiver throws IllegalArgumentException, which
     * is logged as a warning instead of propagating.
     */
    public final void onDismiss2() {
        try {
            this.activity.unregisterReceiver(this.closeReceiver);
        } catch (IllegalArgumentException e) {
            Log.w("TFContextMenu", "Receiver not registered");
            return;
        }
    }

    /**
     * Horizontal scroller that holds the row. Its own direction is fixed to left-to-right, and
     * right-to-left order comes from the row's layout direction, set in showAt.
     */
    public static class TFContextMenuScroll extends HorizontalScrollView {
        public final TFContextMenu menu;

        public TFContextMenuScroll(TFContextMenu menu, Context context) {
            super(context);
            this.menu = menu;

            ViewUtil.setLayoutDirection(TFContextMenuScroll.this, View.LAYOUT_DIRECTION_LTR);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // In right-to-left layouts, scroll to the end once after the first layout
            if ((this.menu.needsScroll) && (this.menu.contentLayout.getRight() > 0) && (DeviceUtils.isRightToLeft(getContext()))) {
                scrollTo(this.menu.contentLayout.getRight(), this.menu.contentLayout.getTop());
                this.menu.needsScroll = false;
            }
        }
    }
}
