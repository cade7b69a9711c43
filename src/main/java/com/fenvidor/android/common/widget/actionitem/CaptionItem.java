/*
 * Builds a horizontal row holding one single-line caption TextView that scrolls as a marquee while
 * it is selected. The constructor pulls text colour, size and maximum width from AppResources
 * through setUISet before creating the TextView, so those values, not the field defaults, style
 * it. Touching the caption toggles the marquee flag and copies it into the TextView's selected
 * state, and setMarquee sets the same pair from code. The setters check for a null view first, so
 * setIcon only has an effect once iconView has been assigned.
 */
package com.fenvidor.android.common.widget.actionitem;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvidor.android.common.R;
import com.fenvidor.android.common.widget.popup.AppResources;

public class CaptionItem extends LinearLayout implements View.OnTouchListener {
	
	/**
	 * Defaults only; setUISet replaces both in the constructor before captionView reads them.
	 */
	public float 			 textSize = 22;
	public int 			 textColor = Color.WHITE;
	public TextView 	captionView;
	public ImageView 	iconView;
	public int maxWidth;
	/**
	 * dpToPx multiplies by densityDpi/160, so at 320 dpi this is 5 * 2 = 10.
	 */
	public int padding = Math.round(TouchItem.dpToPx(5));
	private boolean marquee;
	
	public CaptionItem(Context context) {
		this(context, null, null);
	}

	private CaptionItem(Context context, Drawable icon, String caption) {
		super(context);
		setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		setGravity(Gravity.CENTER_VERTICAL);
		// Must run before the TextView is built: it reads AppResources.resources, which
		// TouchItem's constructor assigns, and it supplies the colour and size applied below.
		setUISet();
		
		captionView = new TextView(context);
		captionView.setTextColor(textColor);
		captionView.setTextSize(textSize);
		captionView.setGravity(Gravity.LEFT);
		captionView.setOnTouchListener(this);
		// MARQUEE ellipsizing only scrolls while the TextView is selected; onTouch and setMarquee
		// flip that state.
		captionView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		captionView.setFocusable(true);
		captionView.setSingleLine();
		captionView.setText("Caption");
		addView(captionView);
	}

	public void setUISet() {
		textColor = AppResources.getTextColor();
		textSize = AppResources.getTextSize();
		maxWidth = (int) AppResources.resources.getDimension(R.dimen.kpopup_max_width);
	}
	
	public void setText(String text){
		if(captionView != null){
			captionView.setText(text);
		}
	}
	
	public void setText(Spanned text){
		if(captionView != null){
			captionView.setText(text);
		}
	}
	
	public void setTextSize(int textSize){
		if(captionView != null){
			captionView.setTextSize(textSize);
		}
	}
	
	public void setTextColor(int color){
		if(captionView != null){
			captionView.setTextColor(color);
		}
	}
	
	public void setIcon(Drawable icon){
		if(iconView != null){
			iconView.setImageDrawable(icon);
		}
	}
	
	public void setTitleGravity(int gravity){
		int p = Gravity.CENTER;
		switch (gravity) {
		// -3333 maps to right and -2222 to left; any other value, including the Gravity constants
		// themselves, centres the caption.
		case -3333:
			p = Gravity.RIGHT;
			break;
			
		case -2222:
			p = Gravity.LEFT;
			break;

		default:
			break;
		}
		if(captionView != null){
			captionView.setGravity(p);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			marquee = !marquee;
			captionView.setSelected(marquee);
			return true;
		}
		return false;
	}

	public void setMarquee(boolean marquee) {
		captionView.setSelected(marquee);
		this.marquee = marquee;
	}
	
	public void setCaptionWidth(int width) {
		captionView.setWidth(width);
	}
}
