/*
 * Scrolls so that a view at any depth inside the single content child comes into sight.
 */
package com.zaldavan.common;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * A scroll view that brings a selected view, however deep in it, into sight.
 */
public class ScrollView2 extends ScrollView {

	public ScrollView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSelectedView(final View view) {
		// Posting runs the scroll after pending layout, when the view's position is known.
		post(new Runnable() {
			@Override
			public void run() {
				Rect rect = new Rect();
				view.getDrawingRect(rect);
				ViewGroup content = (ViewGroup) getChildAt(0);
				// Converts the view's rect into the coordinates of the content child, which the
				// request takes.
				content.offsetDescendantRectToMyCoords(view, rect);
				requestChildRectangleOnScreen(content, rect, false);
			}
		});
	}
}
