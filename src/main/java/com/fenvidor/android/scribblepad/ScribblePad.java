/*
 * A scrolling pad that treats the selection tracker's target as the selected shape. It applies
 * fill or stroke color changes to that target and to the selectedShape field, then redraws. Mode
 * changes are handed on to a ScribbleModeController.
 */
package com.fenvidor.android.scribblepad;

import com.fenvidor.android.common.widget.TFScrollView;
import com.fenvidor.android.common.widget.track.SelectionTracker;

import java.util.ArrayList;
import java.util.List;

public class ScribblePad extends TFScrollView {
	private ScribbleModeController modeController;
	public List<ScribbleShape> selectedShapes;
	public SelectionTracker<ScribbleShape> tracker;
	public ScribbleShape selectedShape;

	/**
	 * Returns a list holding either nothing or the tracker's current target.
	 */
	private List<ScribbleShape> getSelectedShapes() {
		List<ScribbleShape> shapes = new ArrayList<ScribbleShape>(1);
		ScribbleShape shape = getCurrentShape();
		if (shape != null) {
			shapes.add(shape);
		}
		return shapes;
	}

	public ScribbleShape getCurrentShape() {
		return tracker.target;
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Clears the inherited layoutPending flag once a layout pass has run.
		if (layoutPending) {
			layoutPending = false;
		}
	}

	public void setFillColorToSelectedShapes(Integer fillColor) {
		for (ScribbleShape shape : getSelectedShapes()) {
			shape.fillColor = fillColor;
		}
		// selectedShape is updated as well as the tracker target, and it has to be non-null here;
		// the same holds for the stroke setter below.
		selectedShape.fillColor = fillColor;
		invalidate();
	}

	public void setLineColorToSelectedShapes(Integer strokeColor) {
		for (ScribbleShape shape : getSelectedShapes()) {
			shape.strokeColor = strokeColor;
		}
		selectedShape.strokeColor = strokeColor;
		invalidate();
	}

	public void setMode(int mode) {
		modeController.setMode(mode);
	}

	protected ScribblePad() {
		super(null);
	}
}
