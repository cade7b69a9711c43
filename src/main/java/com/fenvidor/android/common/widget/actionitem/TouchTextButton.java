/*
 * A TouchItem showing an optional icon to the left of a text label, with greyed text and a
 * filtered icon when disabled. When toggleable is set, the press hooks and applySelected draw
 * gradientBackground from the selected flag instead of TouchItem's pressed background, and each
 * click flips that flag. Otherwise selection calls are dropped and presses fall through to
 * TouchItem. setEnabled and onClick restyle the children directly rather than through the View's
 * enabled state.
 */
package com.fenvidor.android.common.widget.actionitem;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvidor.android.common.util.DisplayUtil;

public class TouchTextButton extends TouchItem {
	public TextView textView;
	public ImageView iconView;
	/**
	 * Field initialisers run after TouchItem's constructor, so this is the same object as
	 * defaultBackground.
	 */
	private GradientDrawable	gradientBackground	= defaultBackground;
	private boolean selected;
	private boolean toggleable;
	private Integer tagValue;

	public TouchTextButton(Context context, int minWidth, int id, String title,
			Drawable icon, Integer tagValue) {
		this(context, minWidth, id, title, icon, tagValue, false);

	}

	private TouchTextButton(Context context, int minWidth, int id,
			String title, Drawable icon, Integer tagValue, boolean toggleable) {
		super(context, id, title);
		// Runs before setLabel so the label takes its colour and size from AppResources, whose
		// resources the super constructor has just set.
		setUISet();
		this.minWidth = minWidth;
		this.tagValue = tagValue;
		this.toggleable = false;

		textView = new TextView(context);
		setLabel(title);
		
		// iconView stays null without an icon, which is why later icon updates check it first.
		if (icon != null) {
			iconView = new ImageView(context);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			iconView.setLayoutParams(lp);
			int padding = DisplayUtil.isTablet(context) ? innerPadding : DisplayUtil.dp(context, 7);
			iconView.setPadding(0, 0, padding, 0);
			setIcon(icon);
			
			addView(iconView);
		}
		addView(textView);
	}

	public static GradientDrawable getGradientBackground(TouchTextButton button) {
		return button.gradientBackground;
	}

	private void updateBackground(boolean isPressed) {
		// Pressed shows the opposite of selected: unselected and pressed gives the gradient while
		// released gives none, and selected and pressed gives none.
		setBackgroundDrawable((isPressed ? !selected : selected) ? gradientBackground : null);
	}

	@Override
	public final void showPressed() {
		if (toggleable) {
			updateBackground(true);
			return;
		}
		super.showPressed();
	}
	
	public void setLabel(String title) {
		textView.setText(title);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		textView.setLayoutParams(layoutParams);
		textView.setTextColor(textColor);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setTextSize(textSize);
	}

	@Override
	public final void onTouchMove() {
		if (toggleable) {
			updateBackground(false);
			return;
		}
		super.onTouchMove();
	}

	@Override
	public final void applySelected(boolean selected) {
		if (!toggleable)
			return;
		this.selected = selected;
		if (selected) {
			post(new Runnable() {
				public void run() {
					textView.setTextColor(Color.WHITE);
					setBackgroundDrawable(getGradientBackground(TouchTextButton.this));
				}
			});
			return;
		}
			
		post(new Runnable() {
			public void run() {
				textView.setTextColor(enabled ? textColor : disabledTextColor);
				setBackgroundDrawable(null);
			}
		});
	}
	
	@Override
	public final void clearBackground() {
		if (toggleable) {
			updateBackground(false);
			return;
		}
		super.clearBackground();
	}

	@Override
	public void onClick(View v) {
		if (toggleable) {
			selected = !selected;
			applySelected(selected);
		}
		super.onClick(v);
		// super.onClick returns early when disabled, so a disabled tap only reapplies the grey
		// look.
		if (!enabled) {
			textView.setTextColor(disabledTextColor);
			if (iconView != null) {
				iconView.setImageDrawable(disabledIcon);
				iconView.setColorFilter(disabledFilter);
				iconView.setAlpha(128);
			}
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Skips repeated values; this override leaves the View's own enabled state alone and
		// changes only the field.
		if(this.enabled == enabled) return;
		if (enabled) {
			textView.setTextColor(textColor);
			if (iconView != null) {
				iconView.setImageDrawable(enabledIcon);
				iconView.clearColorFilter();
				iconView.setAlpha(255);
			}
		} else {
			textView.setTextColor(disabledTextColor);
			if (iconView != null) {
				iconView.setImageDrawable(disabledIcon);
				iconView.setColorFilter(disabledFilter);
				iconView.setAlpha(128);
			}
		}
		this.enabled = enabled;
	}

	@Override
	public void setIcon(Drawable icon) {
		super.setIcon(icon);

		if (enabled) {
			if (iconView != null) {
				iconView.setImageDrawable(enabledIcon);
				iconView.clearColorFilter();
			}
		} else {
			if (iconView != null) {
				iconView.setImageDrawable(disabledIcon);
				iconView.setColorFilter(disabledFilter);
			}
		}
	}

	@Override
	public void setSelected(boolean b) {
		// Non-toggleable buttons ignore selection, so neither the background nor the View's
		// selected state changes.
		if (toggleable) {
			super.setSelected(b);
		}
	}

	@Override
	public void setSelected(Object selected2) {
		if (selected2 instanceof Boolean) {
			boolean b = (Boolean) selected2;
			if (b) {
				setSelected(true);
			} else {
				setSelected(false);
			}
		}
	}

	@Override
	public void setTitle(String title) {
		super.setTitle(title);
		// Updates the text only; the colour, size and layout params set by setLabel stay as they
		// were.
		textView.setText(title);
	}
}
