/*
 * Shows a horizontal, scrollable row of item views in a popup whose arrow-shaped background points
 * at a source position, and closes it after a spell without interaction. init builds the popup,
 * its ArrowBackground and the TFContextMenuScroll content view. showAt then rebuilds the row from
 * the visible entries of items with separators between them, picks the arrow side, sizes and
 * places the popup, and arms a broadcast alarm. restartCloseTimer pushes that alarm back on each
 * touch or hover, and CloseTimerReceiver dismisses the popup when the broadcast arrives. showAt
 * relies on init having set popupWindow, backgroundDrawable and activity.
 */
package com.fenvidor.android.common.widget.contextmenu;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.fenvidor.android.common.R;
import com.fenvidor.android.common.util.DensityUtil;
import com.fenvidor.android.common.util.DisplayUtil;
import com.fenvidor.android.common.widget.TFPopupWindow;

import java.util.Vector;

public class TFIconContextMenu extends TFPopupWindow {
	public View anchorView;
    public int arrowPosition;
    public int xOffset;
    public int yOffset;
	public Vector<View> items = new Vector<View>();
	/**
	 * Running sum of separator widths; showAt adds each separator's width and does not reset it
	 * between shows.
	 */
	private int totalSeparatorWidth = 0;
	private int separatorWidth = 0;
    public HorizontalScrollView scrollView;
    public LinearLayout itemLayout;
    /**
     * Time of the latest restartCloseTimer call; the alarm fires at this value plus timeoutMillis.
     */
    private long lastShowTime = 0;
    public AlarmManager alarmManager;
	public PendingIntent closePendingIntent;
	public BroadcastReceiver closeReceiver = null;
	public boolean initialized;
    /**
     * Static, so each init replaces it and it dismisses the popup of the most recently initialized
     * menu on any message.
     */
    public static Handler closeHandler;
	public int pendingCount;
	/**
	 * Delay from the latest show, touch or hover until the close alarm fires, so 3500 closes the
	 * popup 3.5 seconds after the last interaction.
	 */
	public final int timeoutMillis = 3500;

	/**
	 * Default constructor
	 *
	 * @param context. Context
	 * @param attrs. Attribute set
	 */
	public TFIconContextMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 请在本方法中设置PopupWindow重要的属性
	 */
	@Override
	public final void init(Context context, AttributeSet attrs) {
		// The cast needs an Activity context; any other Context throws ClassCastException. showAt
		// uses this activity to build views, read display metrics and register the close receiver.
		this.activity = (Activity) context;
		this.handler = new Handler();

        popupWindow = new PopupWindow(context, attrs);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        // Not focusable, so the window behind keeps focus; with a background drawable set, outside
        // touches dismiss the popup.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        // showAt later writes the arrow side and the source x and y into this drawable so the
        // arrow is drawn toward the source.
        backgroundDrawable = new ArrowBackground(this);
        popupWindow.setBackgroundDrawable(backgroundDrawable);
        
        initialized = false;
		// Remains the content view; showAt swaps its single child on each show, and its touches
		// restart the close timer.
		scrollView = new TFContextMenuScroll(this, context);
		scrollView.setHorizontalFadingEdgeEnabled(true);
		scrollView.setFadingEdgeLength((int) DensityUtil.fadingEdgeLength(activity));
		popupWindow.setContentView(scrollView);
		
		closeHandler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                popupWindow.dismiss();
            }
        };
	}
	
	@Override
	public final void setScrollButtonDrawables(Drawable upDrawable, Drawable downDrawable)
	{
		// This menu has no scroll buttons, so any call throws IllegalStateException.
		throw new IllegalStateException("This class doesn't support the ContextWrapper");
	}
	
	@Override
    public final void setContentView(View view)
    {
    	popupWindow.setContentView(view);
    }
    
    /**
     * 设置PopupWindow的宽和高
     */
    @Override
    public final void setContentSize(int width, int height)
    {
    	popupWindow.setWidth(width);
    	popupWindow.setHeight(height);
    }
	
	/**
	 * 显示观察者看见的容器窗口。
	 * x,y是源Item的坐标。依据尖角的位置计算出popup的xOffset和yOffset，
	 * showAtLocation会以这两个参数为基准去定位popup，使尖角指向源头位置。
	 * 显示之后启动自动关闭的计时器。
     */
	@Override
	public final void showAt(View view, int arrowPosition, int x, int y)
	{
		try {
			// While the popup is already showing the call does nothing, so items, position and the
			// timer stay unchanged.
			if (!popupWindow.isShowing()) {
				pendingCount = 0;

				// Set up layout
				Activity activity = this.activity;
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
				LinearLayout linearLayout = new LinearLayout(activity);
				linearLayout.setLayoutParams(layoutParams);
				linearLayout.setOrientation(LinearLayout.HORIZONTAL);
				linearLayout.setPadding(
						(int) DensityUtil.horizontalPadding(activity),
						(int) DensityUtil.verticalPadding(activity),
						(int) DensityUtil.horizontalPadding(activity),
						(int) DensityUtil.verticalPadding(activity));
				linearLayout.setGravity(Gravity.CENTER_VERTICAL);
				// A fresh row layout is built on every show and the previous one is dropped.
				this.itemLayout = linearLayout;
				
				// 添加分隔条分为两步，第一步要保证
				// 可见Item之间有且仅有一条分隔条；第二步，要把分隔条夹入到Item之间
				for (int i = 0; i < items.size(); i++) {
					View v = items.get(i);
					
					// 跳过所有非可见Item
					if (v.getVisibility() == View.VISIBLE) {
						// 只在第二个Item开始添加分隔条
						if (this.itemLayout.getChildCount() != 0) {
							LinearLayout group = this.itemLayout;
							ImageView imageView = new ImageView(activity);
							imageView.setImageResource(R.drawable.separator);
							imageView.setPadding(0, 0, 0, 0);

							// separator width need to be calculated
							Rect imageRect = DisplayUtil.getViewBounds(imageView);
							// The width is taken from the right edge of the bounds DisplayUtil
							// reports for the not-yet-attached image view.
							separatorWidth = imageRect.right;
							totalSeparatorWidth += separatorWidth;

							group.addView(imageView);
						}

						// 添加Item
						if (v.getParent() != null) {
							((ViewGroup) v.getParent()).removeView(v);
						}
						this.itemLayout.addView(v);
					}
				}
                
				// The scroll view takes a single child, so the old row is removed before the new
				// one is added.
				scrollView.removeAllViews();
				scrollView.addView(this.itemLayout);

				// Padding goes on before measuring so the measured size includes the room reserved
				// for the arrow.
				applyPadding(arrowPosition);

				// Measure the content view if it hasn't been measured yet
                int contentViewWidth = popupWindow.getContentView().getMeasuredWidth();
                int contentViewHeight = popupWindow.getContentView().getMeasuredHeight();
                // Measuring is only done when a dimension is still zero; UNSPECIFIED specs let the
                // content take its natural size.
                if (contentViewWidth == 0 || contentViewHeight == 0) {
                    popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, 
                            View.MeasureSpec.UNSPECIFIED);
                    contentViewWidth = popupWindow.getContentView().getMeasuredWidth();
                    contentViewHeight = popupWindow.getContentView().getMeasuredHeight();
                }
                Rect popupRect = new Rect(0, 0, contentViewWidth,
                        contentViewHeight);
				int popupWidth = popupRect.width();
                int popupHeight = popupRect.height();
				int position = arrowPosition;
				// Arrow codes: 1 top, 2 bottom, 3 left, 4 right. A bottom arrow flips to top when
				// the space above y, less an assumed 25dp status bar, cannot hold the popup plus
				// arrowInset: at density 2 the bar is 50px, so y=300, height 200 and inset 60 give
				// 250 < 260 and the arrow moves to the top.
				if (arrowPosition == 2) {
					// 尖角在下（popup在源头上方）的时候，上方空间不够就改为尖角在上
                    DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
                    int screenHeight = displayMetrics.heightPixels;
                    int statusBarHeight = (int) (25 * displayMetrics.density);
                    final int actionbarHeight = 0;
                    System.out.println("[TFContextMenu.checkArrowPosition]RawY: " + y 
                            + ", Screen height: " + screenHeight + ", notificationBar height: " + statusBarHeight 
                            + ", Actionbar height: " + actionbarHeight);
                    if (y - statusBarHeight - actionbarHeight < popupHeight + DensityUtil.arrowInset(activity)) {
                        position = 1;
                    }
				} 

				// Re-pad only when the side changed, so the arrow room moves to the new side.
				if (position != arrowPosition) {
					applyPadding(position);
				}

				ArrowBackground arrowBackground = (ArrowBackground) backgroundDrawable;
				arrowBackground.arrowPosition = position;
				arrowBackground.x = x;
				arrowBackground.y = y;

        		int tmpX = 0;
        		int tmpY = 0;
                // Top arrow places the popup's top at y, bottom arrow its bottom at y, left arrow
                // its left at x and right arrow its right at x, the last two centred on y; any
                // other code leaves both offsets at 0.
                if (position != 1) {
                    if (position == 2) {
                        tmpX = computeArrowOffset(x);
                        tmpY = y - popupHeight;
                    } else if (position == 3) {
                        tmpX = x;
                        tmpY = y - popupHeight / 2;
                    } else if (position == 4) {
                        tmpX = x - popupWidth;
                        tmpY = y - popupHeight / 2;
                    }
                } else {
                    tmpY = y;
                    tmpX = computeArrowOffset(x);
                }
        		
        		anchorView = view;
        		this.arrowPosition = position;
        		xOffset = tmpX;
        		yOffset = tmpY;

                // Width is capped at maxPopupWidth, and wider content scrolls horizontally inside
                // scrollView; height follows the content's bounds.
                int maxPopopWidth = (int) DensityUtil.maxPopupWidth(activity);
                Rect windowRect = DisplayUtil.getViewBounds(popupWindow.getContentView());
                if (popupWindow.getContentView().getMeasuredWidth() > maxPopopWidth) {
                    popupWindow.setWidth(maxPopopWidth);
                } else {
                    popupWindow.setWidth(windowRect.right);
                }
                popupWindow.setHeight(windowRect.bottom);
                // With NO_GRAVITY, tmpX and tmpY are offsets from the top-left of the window that
                // view belongs to.
                popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, tmpX, tmpY);

                // Auto-close timer
                if (closeReceiver != null) {
                    activity.unregisterReceiver(closeReceiver);
                    closeReceiver = null;
                }
                closeReceiver = new CloseTimerReceiver(this);
                activity.registerReceiver(closeReceiver, new IntentFilter(
                        "com.fenvidor.android.common.context.closetimer"));
                alarmManager = (AlarmManager) activity
                        .getSystemService(Context.ALARM_SERVICE);
                Intent intent = new Intent(
                        "com.fenvidor.android.common.context.closetimer");
                // Same action and request code 0 yield a matching PendingIntent on each show, so
                // AlarmManager.set replaces the earlier alarm instead of adding another.
                closePendingIntent = PendingIntent.getBroadcast(activity, 0,
                        intent, 0);
                restartCloseTimer();

            	// Hovering also keeps the popup open; returning false leaves the hover event to
            	// normal handling.
            	popupWindow.getContentView().setOnHoverListener(new View.OnHoverListener() {						
                    @Override
                    public boolean onHover(View hoveredView, MotionEvent event) {
                        restartCloseTimer();
                        return false;
                    }
                });
			}
		} catch (Throwable e) {
			// Any failure while showing is printed and swallowed, so the popup may stay hidden or
			// the alarm unset.
			e.printStackTrace();
		}
	}

    /**
     * Needs showAt to have set alarmManager and closePendingIntent. Each call moves the single
     * wall-clock wake-up alarm to now plus timeoutMillis.
     */
    public final void restartCloseTimer() {
        lastShowTime = System.currentTimeMillis();
        alarmManager.set(AlarmManager.RTC_WAKEUP, 
                lastShowTime + timeoutMillis, 
                closePendingIntent);
    }
	
	/**
	 * 补充padding，确定用0还是尖角流出来的空等
	 *
	 * @param arrowPosition 1: 尖角在上, 2: 尖角在下, 3: 尖角在左, 其他: 尖角在右
	 */
	private void applyPadding(int arrowPosition) {
        int verticalPadding = (int) DensityUtil.verticalPadding(activity);
        int bottomPadding = verticalPadding;
        int topPadding = verticalPadding;
        int leftPadding = 0;
        int rightPadding = 0;
        
		// Example with verticalPadding 8 and arrowSize 12: a top arrow gives top 20 and bottom 8;
		// left or right arrows keep 8 above and below and add arrowInset on that side only.
		if (arrowPosition == 1) {
			topPadding = (int) (DensityUtil.arrowSize(activity) + bottomPadding);
		} else if (arrowPosition == 2) {
            bottomPadding = (int) (DensityUtil.arrowSize(activity) + topPadding);
        } else if (arrowPosition == 3) {
            leftPadding = (int) (DensityUtil.arrowInset(activity) + leftPadding);
        } else {
            rightPadding = (int) (DensityUtil.arrowInset(activity) + rightPadding);
        }
		popupWindow.getContentView().setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
	}

    /**
     * Computes the popup's x offset for a top or bottom arrow, keeping the
     * arrow clear of the screen edges.
     * 
     * @param x raw x
     * @return the x offset of the popup
     */
    private int computeArrowOffset(int x) {
        // Example with arrowSize 12: arrowPadding 20 and distance 30. x=15 gives -5 and clamps the
        // drawn arrow x to 20; x=25 gives -5; with screen width 720, x=710 gives 700 and moves the
        // arrow x to 700; x=695 gives 690; x=400 gives 370.
        int arrowPadding = (int) (DensityUtil.arrowSize(activity) + 8.0f);
        int distance = arrowPadding + 10;
        Resources res = activity.getResources();
        DisplayMetrics displayMetrics = res.getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;

        int result;
        if (x <= arrowPadding) {
            result = x - arrowPadding;
            ArrowBackground background = (ArrowBackground) backgroundDrawable;
            background.x = arrowPadding;
        } else if (x <= distance) {
            result = x - arrowPadding;
        } else if (screenWidth - x <= arrowPadding) {
            result = screenWidth - arrowPadding;
            ArrowBackground background = (ArrowBackground) backgroundDrawable;
            background.x = result;
        } else if (screenWidth - x <= distance) {
            result = screenWidth - distance;
        } else {
            result = x - distance;
        }
        
        return result;
    }

    public static class TFContextMenuScroll extends HorizontalScrollView {
        final private TFIconContextMenu menu;

        /**
         * Default Constructor
         *
         * @param context.
         */
        public TFContextMenuScroll(TFIconContextMenu menu, Context context) {
            super(context);
            this.menu = menu;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Every touch restarts the close timer before normal scroll handling runs.
            menu.restartCloseTimer();
            return super.onTouchEvent(event);
        }
    }

    /**
     * Auto-close timer receiver
     */
    private static final class CloseTimerReceiver extends BroadcastReceiver {
        final private TFIconContextMenu menu;

        public CloseTimerReceiver(TFIconContextMenu menu) {
            super();
            this.menu = menu;
        }

        @Override
        public void onReceive (Context context, Intent intent) {
            // The popup is dismissed only when it is still showing and the action matches, so a
            // broadcast arriving after a manual dismiss does nothing.
            if (menu.popupWindow.isShowing()){
                if(intent.getAction().equals("com.fenvidor.android.common.context.closetimer")) {
                    menu.popupWindow.dismiss();
                }
            }
        }
    }

}
