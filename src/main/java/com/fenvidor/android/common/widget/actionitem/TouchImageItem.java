/*
 * A TouchItem whose caption, icon and label views are public fields filled in from outside, so
 * every method checks each one for null. Press feedback works through the children's selected
 * state: showPressed sets it, clearBackground on release clears it, and cancelPressed restores it
 * to the stored selected flag. applySelected is empty, so selection never changes the background
 * here. setSelected(Object) sends Strings and Integers to the caption text when a caption exists,
 * and Booleans to the selection otherwise.
 */
package com.fenvidor.android.common.widget.actionitem;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvidor.android.common.util.DisplayUtil;
import com.fenvidor.android.common.widget.popup.AppResources;

public class TouchImageItem extends TouchItem {
	public Integer group;
	public int normalColor;
	public int maxWidth;
	public Drawable backgroundDrawable;
	public String sizeCaption;
	public boolean selected;
	public TextView captionView;
	public ImageView iconView;
	public TextView labelView;

	protected TouchImageItem(Context context, Integer id, String title) {
		super(context, id, title);
	}
	
	@Override
	public void setUISet() {
		super.setUISet();
		normalColor = AppResources.getTextColor();
		// maxWidth is the text size less two dp, computed only when setUISet is called; neither
		// this constructor nor TouchItem's calls it.
		maxWidth = AppResources.getTextSize() - DisplayUtil.dp(context, 2);
	}
	
	public void setGroup(int group){
		this.group = group;
	}
	
	public void setSizeViewCaption(String caption){
		this.sizeCaption = caption;
	}
	
	@Override
	public void setIcon(Drawable icon) {
		super.setIcon(icon);
		if(iconView != null){
			iconView.setImageDrawable(enabledIcon);
			iconView.clearColorFilter();
			iconView.setAlpha(255);
		}
		
		if(labelView != null){
			labelView.setBackgroundDrawable(enabledIcon);
		}
	}
	
	@Override
	public final void applySelected(boolean selected) {}
	
	@Override
	public void setEnabled(boolean enabled) {
		if(captionView != null){
			captionView.setTextColor(enabled ? textColor : disabledTextColor);
		}
		if(iconView != null){
			if(enabled){
				iconView.clearColorFilter();
				iconView.setAlpha(255);
			} else {
				iconView.setColorFilter(disabledFilter);
				iconView.setAlpha(128);
			}
		}
		
		// Sets the field and the View's enabled state, so onClick and onTouchEvent react to it.
		super.setEnabled(enabled);
	}
	
	@Override
	public void setBackground(Drawable background) {
		backgroundDrawable = background;
		setBackgroundDrawable(backgroundDrawable);
	}

	@Override
	public void onClick(View v) {
		if(enabled) super.onClick(v);
	}

	@Override
	public void setSelected(boolean b) {
		// Stored for cancelPressed; TouchItem.setSelected then calls the empty applySelected.
		selected = b;
		super.setSelected(b);
	}

	@Override
	public void setSelected(Object selected) {
		if(captionView != null){
			// With a caption, Booleans are ignored; without one, Strings and Integers are.
			if(selected instanceof String){
				captionView.setText(selected.toString());
			} else if (selected instanceof Integer){
				captionView.setText(String.valueOf(selected));
			}
		} else {
			if(selected instanceof Boolean){
				boolean b = (Boolean)selected;
				if(b){
					setSelected(true);
				} else {
					setSelected(false);
				}
			}
		}
	}

	@Override
	public final void showPressed() {
		if(iconView != null) iconView.setSelected(true);
		if(labelView != null) labelView.setSelected(true);
	}

	@Override
	public final void onTouchMove() {}

	@Override
	public final void clearBackground() {
		if(iconView != null) iconView.setSelected(false);
		if(labelView != null) labelView.setSelected(false);
	}
	
	@Override
	public final void cancelPressed() {
		if(iconView != null) iconView.setSelected(selected);
		if(labelView != null) labelView.setSelected(selected);
	}
}
