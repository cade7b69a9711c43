/*
 * An icon-only TouchItem that shows press and selection through the ImageView's selected state
 * instead of a background. createBackground returns null and clearBackground does nothing, so the
 * base class's background changes leave no fill.
 */
package com.fenvidor.android.common.widget.actionitem;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class TouchIconButton extends TouchItem {
	private ImageView iconView;

	protected TouchIconButton(Context context, Integer id, String title) {
		super(context, id, title);
		iconView = new ImageView(context);
		addView(iconView);
	}

	@Override
	public final void  showPressed() {
		super.showPressed();
		iconView.setSelected(true);
	}

	@Override
	public final void onTouchMove() {
		super.onTouchMove();
		iconView.setSelected(false);
	}
	
	@Override
	public final Drawable createBackground(boolean colorState) {
		return null;
	}
	
	@Override
	public final void clearBackground() {}
	
	/**
	 * Updates only the enabled field that TouchItem's onClick and onTouchEvent check; the View's
	 * own enabled state is left as it was.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		if(enabled){
			iconView.clearColorFilter();
			iconView.setAlpha(255);
		} else {
			iconView.setColorFilter(disabledFilter);
			iconView.setAlpha(128);
		}
		this.enabled = enabled;
	}
	
	@Override
	public void setIcon(Drawable icon) {
		super.setIcon(icon);
		if(enabled){
			iconView.setImageDrawable(enabledIcon);
			iconView.clearColorFilter();
		} else {
			// Both branches show enabledIcon; a disabled button differs only by the grey filter.
			iconView.setImageDrawable(enabledIcon);
			iconView.setColorFilter(disabledFilter);
		}
	}
	
	@Override
	public void setSelected(Object selected) {
		if(selected instanceof Boolean){
			boolean b = (Boolean)selected;
			iconView.setSelected(b);
		}
	}

	@Override
	public void setSelected(boolean b) {
		// Through applySelected this posts a null background, since createBackground returns null
		// here.
		super.setSelected(b);
		iconView.setSelected(false);
	}
}
