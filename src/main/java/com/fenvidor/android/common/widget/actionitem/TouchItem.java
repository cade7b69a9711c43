/*
 * Base class for the tappable items. onTouchEvent turns each touch action into a hook call that
 * subclasses override to draw press feedback: showPressed on down, cancelPressed plus onTouchMove
 * on cancel or outside, onTouchMove on move, and clearBackground on up. A tap looks up an
 * ItemAction by this view's id in the hosting ActionFrameWorkActivity and runs it. The constructor
 * stores the context's Resources in the shared AppResources.resources, which every setUISet shown
 * here reads. Disabled items neither consume touches nor dispatch clicks.
 */
package com.fenvidor.android.common.widget.actionitem;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvidor.android.common.R;
import com.fenvidor.android.common.app.ActionFrameWorkActivity;
import com.fenvidor.android.common.app.ItemAction;
import com.fenvidor.android.common.app.DisplayInfo;
import com.fenvidor.android.common.util.ThemeColors;
import com.fenvidor.android.common.util.DisplayUtil;
import com.fenvidor.android.common.widget.popup.AppResources;

public abstract class TouchItem extends LinearLayout implements View.OnClickListener, View.OnLongClickListener{
	/**
	 * MULTIPLY with 0xCC per channel scales each colour channel to 204/255, about 80 percent.
	 */
	public static final ColorFilter disabledFilter = new PorterDuffColorFilter(0xFFCCCCCC, PorterDuff.Mode.MULTIPLY);
	public final int basePadding = Math.round(dpToPx(15));
	public int textColor = Color.BLACK;
	public int disabledTextColor = 0xFFCCCCCC;
	public float textSize = 12;
	public int minWidth;
	public int innerPadding = Math.round(dpToPx(5));
	public Context context;
	/**
	 * Copies innerPadding's value during field initialisation, so it relies on innerPadding being
	 * declared first.
	 */
	public int verticalPadding = innerPadding;
	public String title;
	public boolean enabled = true;
	public Drawable enabledIcon = null;
	public Drawable disabledIcon = null;
	public GradientDrawable defaultBackground;
	public ActionFrameWorkActivity actionActivity = null;
	public Drawable selectedBackground = null;
	
	public TouchItem(Context context, Integer id, String title) {
		super(context);
		AppResources.resources = context.getResources();
		this.context = context;
		// The context must be an ActionFrameWorkActivity; any other Context fails this cast with a
		// ClassCastException.
		actionActivity = (ActionFrameWorkActivity) context;
		if(id != null)setId(id);
		this.title = title;
        setOnClickListener(this);
        setLongClickable(true);
        setOnLongClickListener(this);
        
        // Phones replace the density-scaled defaults with 7dp inner and 2dp vertical padding;
        // tablets keep 5dp for both.
        if(!DisplayUtil.isTablet(context)){
        	innerPadding= DisplayUtil.dp(context, 7);
        	verticalPadding= DisplayUtil.dp(context, 2);
        }
        
        int horizontalPadding = DisplayUtil.dp(context, 8);
        
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        

        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        DisplayUtil.isTablet(this.context);
		// Both gradient stops are the same colour, so this paints a flat translucent fill that
		// serves as the default pressed background.
		defaultBackground = new GradientDrawable(orientation, new int[]{0x8833B5E5, 0x8833B5E5});
	}

	public static float dpToPx(float dp) {
        // Multiplies by the density ratio. At 320 dpi, 15 becomes 30.
        return dp * (DisplayInfo.densityDpi / 160.0F);
    }
	
	public Drawable createBackground(boolean colorState) {
		int color = ThemeColors.getBackgroundColor(getContext());
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(color);
		return gd;

	}

	public void showPressed() {
		// Until setSelectedBackground supplies one, presses use defaultBackground, and the
		// fallback is then kept in selectedBackground.
		if (selectedBackground == null) {
			selectedBackground = defaultBackground;
		}
		setBackgroundDrawable(selectedBackground);
	}
	
	public void onTouchMove() {}
	public void applySelected(boolean selected) {
		if(selected){
			// Posted rather than applied directly, so the change runs later on the UI thread after
			// setSelected has finished; with repeated calls the last posted runnable wins.
			post(new Runnable() {
				@Override
				public void run() {
					setBackgroundDrawable(createBackground(false));
					
				}
			});
		} else {
			post(new Runnable() {
				@Override
				public void run() {
					setBackgroundDrawable(null);
				}
			});
		}
	}
	public void clearBackground() {
		setBackgroundDrawable(null);
	}
	public void cancelPressed() {
		setBackgroundDrawable(null);
	}
	
	public final void resetBackground() {
		clearBackground();
	}
	
	@Override
	public boolean isEnabled() {
		return enabled;
	}
	
	@Override
	public void onClick(View v) {
		if(!enabled) return;
		ItemAction action = actionActivity.getAction(getId());
		if(action != null) action.onClick(v);
	}
	
	@Override
	public boolean onLongClick(View v) {
		return false;
	}
	
	public void setIcon(Drawable icon){
		enabledIcon = icon;
		disabledIcon = icon;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean isCallSuper = false;
		// When disabled, super is never called, so no click or long click fires and the event is
		// reported as unconsumed.
		if (enabled) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				showPressed();
				break;
			case MotionEvent.ACTION_OUTSIDE:
			case MotionEvent.ACTION_CANCEL:
				cancelPressed();
				onTouchMove();
				break;
			case MotionEvent.ACTION_MOVE:
				onTouchMove();
				break;
			case MotionEvent.ACTION_UP:
				clearBackground();
				break;
			default:
				break;
			}
			// The hook runs first, then LinearLayout's handling, which performs the click on
			// release because setOnClickListener made the view clickable.
			isCallSuper = super.onTouchEvent(event);
		}
		return isCallSuper;
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		super.setEnabled(enabled);
	}
	
	@Override
	public void setSelected(boolean b) {
		applySelected(b);
		super.setSelected(b);
	}
	
	public abstract void setSelected(Object selected);
	
	public void setTitle(String title){
		this.title = title;
	}

	public void setSelectedBackground(Drawable selectedBackground) {
		this.selectedBackground = selectedBackground;
	}
	
	public void setUISet() {
		textColor = AppResources.getTextColor();
		disabledTextColor = AppResources.resources.getInteger(R.integer.disable_text_color);
		textSize = AppResources.getTextSize();
	}

}
