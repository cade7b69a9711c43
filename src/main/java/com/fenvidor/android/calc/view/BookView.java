package com.fenvidor.android.calc.view;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import shared.core.util.IntMath;
import office.common.types.IntRect;
import app.common.util.ScreenPoint;

import com.tf.base.DebugLog;
import com.tf.cvcalc.doc.CVHostControlShape;
import com.tf.cvcalc.doc.CalcSettings;
import com.tf.cvcalc.doc.CellAnchor;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetModel;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvchart.doc.ChartDocument;
import com.tf.drawing.ChildBounds;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.drawing.IBounds;
import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeList;
import com.tf.drawing.util.RectUtils;
import com.tf.drawing.util.RotationUtils;
import com.tf.spreadsheet.doc.CellRange;
import com.tf.spreadsheet.doc.EncodingSettings;
import com.tf.spreadsheet.doc.RuleContext;
import com.tf.spreadsheet.doc.Selection;
import com.tf.spreadsheet.doc.SettingsProvider;
import com.tf.spreadsheet.doc.util.SheetUtil;
import com.fenvidor.android.calc.CalcViewerActivity;
import com.fenvidor.android.calc.view.data.ColumnAxis;
import com.fenvidor.android.calc.view.data.ColumnEntry;
import com.fenvidor.android.calc.view.data.RowAxis;
import com.fenvidor.android.calc.view.data.RowEntry;
import com.fenvidor.android.calcchart.EventNotifier;
import com.fenvidor.android.calcchart.util.CVMutableEvent;
import com.fenvidor.android.calcchart.view.data.ColumnPosition;
import com.fenvidor.android.calcchart.view.data.RowPosition;
import com.fenvidor.android.common.app.FullScreenController;
import com.fenvidor.android.common.util.DisplayUtil;
import com.fenvidor.android.common.util.MenuItemUtils;
import com.fenvidor.android.common.util.samsung.SamsungUtils;
import com.fenvidor.android.common.widget.FinderView;
import com.fenvidor.android.common.widget.track.ShapeTracker;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;
import java.util.Objects;

/**
 * View group holding the sheet panes, headers and overlays of a workbook.
 */
public class BookView extends ViewGroup implements GestureDetector.OnGestureListener,
		ScaleGestureDetector.OnScaleGestureListener, SheetViewListener {

	/**
	 * While a pivot zoom runs, events with this name stop in propertyChange and reach neither the
	 * layout nor the child views.
	 */
	static private final String PROP_ZOOM = "zoom";

	public Sheet activeSheet;
	public Workbook book;
	/**
	 * Reused by scrollToCell to hold the scroll position it works out.
	 */
	private ScreenPoint scrollOffset = new ScreenPoint(0, 0);
	/**
	 * The cell area beside and below the headers, with its origin at zero; updateViewBounds
	 * refills it before scrollToCell reads it.
	 */
	public IntRect viewBounds = new IntRect();

	/**
	 * The frozen header covers the frozen rows or columns, and the other header follows the
	 * scrolling panes.
	 */
	public RowHeaderView rowHeader, frozenRowHeader;
	public ColHeaderView colHeader, frozenColHeader;
	/**
	 * Set as the last step of initViews.
	 */
	public boolean initialized;
	public SheetLayout sheetLayout;

	/**
	 * Taken from the "selectionMode" event; while it is true, a selection change with no shapes
	 * selected shows the cell selection overlay.
	 */
	public boolean selectionMode;
	/**
	 * Cleared whenever a scale gesture begins or reports a step.
	 */
	public boolean pivotZoomPending;
	public float scaleFactor;
	public SheetEditor editor;
	/**
	 * Passes each event that propertyChange does not consume on to the helper layer, the four
	 * panes and the four headers; firePropertyChange drops an event whose old and new values are
	 * equal and non-null.
	 */
	private PropertyChangeSupport changeSupport;
	private GestureDetector gestureDetector;
	private ScaleGestureDetector scaleDetector;
	private SamsungUtils.SPenHoverFlingListener hoverFlingListener;

	/**
	 * Panes by side index: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right, as
	 * getSheetView, getPaneIndex and getActiveSheetView map them.
	 */
	public SheetView topLeftSheet;
	public SheetView topRightSheet;
	public SheetView bottomLeftSheet;
	public SheetView bottomRightSheet;

	/**
	 * clampZoom keeps every zoom set through this view inside these bounds, and setZoomLimits
	 * replaces them.
	 */
	public float minZoom = 0.25F;
	public float maxZoom = 4.0F;

	public boolean selectionModeActive = false;
	/**
	 * onLayout fills this with the frozen top-left area in left-to-right coordinates, from the end
	 * of the row header to the frozen right edge.
	 */
	private Rect cellRect = new Rect();
	public SelectionView selectionView;
	/**
	 * The user's cell selection choice; setActiveSheet posts it again each time the sheet changes,
	 * so a new sheet shows the same state.
	 */
	public boolean cellSelectionVisible = false;

	/**
	 * While true, onGenericMotionEvent builds no hover rectangle, so hover enter and exit reach no
	 * hover scrolling.
	 */
	private boolean showDialog;

	public boolean memFreezePanes = false;
	public boolean memInSelectionMode = false;
	/**
	 * True from onScaleBegin outside edit mode until onScaleEnd.
	 */
	public boolean scaling = false;

	/**
	 * Filled through setPropertyAndValue before each pivot zoom event is forwarded.
	 */
	public CVMutableEvent mutableEvent = new CVMutableEvent(this);
	public boolean pendingLayout = false;

	public boolean measured = false;

	/**
	 * A separate layout at scale 1.0 used only to convert shape bounds; set back to null on
	 * "activeBook" so the next updateShapeBounds builds one for the new book.
	 */
	private SheetLayout shapeLayout = null;

	/**
	 * Each of the three constructors builds the child views through initViews.
	 */
	public BookView(Context c, AttributeSet attributeSet) {
		super(c, attributeSet);
		initViews(c);
	}

	public BookView(Context c) {
		super(c);
		initViews(c);
	}

	public BookView(Context c, AttributeSet attributeSet, int defStyle) {
		super(c, attributeSet, defStyle);
		initViews(c);
	}

	/**
	 * validateZoom throws first for zero, negative, infinite or NaN values, and the value is then
	 * pinned into the limits; with the defaults 5.0 becomes 4.0 and 0.1 becomes 0.25.
	 */
	private float clampZoom(float zoom) {
		validateZoom(zoom);
		if (zoom < this.minZoom) {
			zoom = this.minZoom;
		} else if (zoom > this.maxZoom) {
			zoom = this.maxZoom;
		}
		return zoom;
	}

	private SheetView createSheetView(Context c, int side) {
		return new SheetView(this, c, side);
	}

	/**
	 * A given layout is set up again rather than replaced, so repeated shape updates share one
	 * object; in both branches the layout uses scale 1.0, so shape rectangles come out in unzoomed
	 * pixels.
	 */
	private SheetLayout ensureLayout(SheetLayout layout, Sheet sheet, float zoom) {
		if (layout == null) {
			layout = new SheetLayout(this, sheet, 1.0F);
		} else {
			layout.init(this, sheet, 1.0F);
		}
		return layout;
	}

	/**
	 * Builds every child view and wires the events, but adds only the corner header to the view
	 * tree; setBook adds the rest.
	 */
	private void initViews(Context context) {
		setWillNotDraw(false);

		this.sheetLayout = new SheetLayout(context);
		this.sheetHeader = new SheetHeaderView(context, this);

		this.helperLayer = new HelperLayerView(context);

		this.selectionView = new SelectionView(this, context);

		// The side numbers passed here are the pane indexes that getSheetView and getPaneIndex
		// use.
		this.topLeftSheet = createSheetView(context, 0);
		this.topRightSheet = createSheetView(context, 1);
		this.bottomLeftSheet = createSheetView(context, 2);
		this.bottomRightSheet = createSheetView(context, 3);

		// Column headers take sides 0 and 1 and row headers sides 0 and 2, the numbers of the
		// panes each one sits beside.
		this.frozenColHeader = createColHeader(context, 0);
		this.colHeader = createColHeader(context, 1);
		this.frozenRowHeader = createRowHeader(context, 0);
		this.rowHeader = createRowHeader(context, 2);
		this.frozenColHeader.setFrozen(true);
		this.frozenRowHeader.setFrozen(true);
		this.colHeader.setFrozen(false);
		this.rowHeader.setFrozen(false);

		// Each listener added here receives every event that propertyChange passes on rather than
		// consumes.
		PropertyChangeSupport support = new PropertyChangeSupport(this);
		support.addPropertyChangeListener(this.helperLayer);

		support.addPropertyChangeListener(this.topLeftSheet);
		support.addPropertyChangeListener(this.topRightSheet);
		support.addPropertyChangeListener(this.bottomLeftSheet);
		support.addPropertyChangeListener(this.bottomRightSheet);

		support.addPropertyChangeListener(this.frozenRowHeader);
		support.addPropertyChangeListener(this.rowHeader);
		support.addPropertyChangeListener(this.frozenColHeader);
		support.addPropertyChangeListener(this.colHeader);

		this.changeSupport = support;

		// Until setBook adds the panes and headers, the corner header is the only child, so a view
		// with no book draws no cells.
		addView(this.sheetHeader);

		setDrawingCacheEnabled(false);

		// This object listens to both detectors, and onTouchEvent feeds them every touch.
		this.gestureDetector = new GestureDetector(context, this);
		this.scaleDetector = new ScaleGestureDetector(context, this);
		this.selectionMode = false;

		// The overlay starts hidden; setCellSelectionVisible shows it when the cell selection
		// event arrives.
		this.selectionView.setVisibility(GONE);

		// Hands pen hover flings to the shared layout's hover scroller; both callbacks negate the
		// velocities, so the scroll check and the fling use the same direction.
		this.hoverFlingListener = new SamsungUtils.SPenHoverFlingListener() {

			@Override
			public boolean isMoreScroll(float velX, float velY) {
				return BookView.this.sheetLayout.hoverScroller.canScroll(-velX, -velY);
			}

			@Override
			public void onFling(float velX, float velY) {
				SheetLayout layout = BookView.this.sheetLayout;
				HoverScroller scroller = layout.hoverScroller;
				// fling while hovering, or once the previous scroll has settled for 700 ms
				if (scroller.hovering
						|| (!scroller.isScrolling() && System.currentTimeMillis() - scroller.lastScrollTime >= 700L)) {
					// The fling is given this listener and the negated velocities, matching the
					// check made in isMoreScroll.
					layout.fling(this, -velX, -velY);
				}
			}
		};

		// Set last, after every child and detector exists.
		this.initialized = true;
	}

	/**
	 * Hides a child whose box is empty; with no frozen columns, for example, frozenRight equals
	 * rowHeaderWidth, so the frozen column header and the left panes get zero width and become
	 * GONE.
	 */
	private static void layoutView(View view, int left, int top, int right, int bottom) {
		view.layout(left, top, right, bottom);
		view.setVisibility(left < right && top < bottom ? VISIBLE : GONE);
	}

	/**
	 * Stores a shape's pixel rectangle, measured on a scale 1.0 layout, as model bounds: a
	 * top-level shape (parentIntRect null) gets a CellAnchor of start and end cells with
	 * fractions, and a child gets ChildBounds relative to its parent's rectangle. Group members
	 * and chart shapes are handled first by recursion, each one's rectangle taken from its own
	 * ChildBounds applied to this shape's rectangle.
	 */
	private static void setShapeBounds(SheetLayout sheetLayout, IShape iShape, IntRect ratioIntRect,
			IntRect parentIntRect) {

		// For a rotated shape the rectangle goes through RotationUtils.swapSize before the
		// children and the anchor are derived from it.
		if (RotationUtils.isRotated(iShape.getRotation())) {
			RotationUtils.swapSize(ratioIntRect);
		}

		// Each member's stored ChildBounds places it inside this shape's rectangle, and the
		// recursion passes this rectangle as the parent, so the member again ends up with
		// ChildBounds.
		if (iShape instanceof GroupShape) {
			IShapeList childShapeRange = ((GroupShape) iShape).getChildShapes();
			for (int i = 0; i < childShapeRange.getShapeCount(); i++) {
				IShape childShape = childShapeRange.getShape(i);

				ChildBounds childShapeBounds = (ChildBounds) childShape.getBounds();
				IntRect childRect = childShapeBounds.applyRatio(ratioIntRect);

				setShapeBounds(sheetLayout, childShape, childRect, ratioIntRect);
			}
		} else if (iShape instanceof CVHostControlShape) {
			CVHostControlShape ctrlShape = (CVHostControlShape) iShape;
			ChartDocument chartDocument = ctrlShape.getChartDocument();
			if (chartDocument != null) {
				ShapeList chartShapeRange = chartDocument.getShapes();
				int chartShapeCount = chartShapeRange.getShapeCount();

				for (int i = 0; i < chartShapeCount; i++) {
					IShape chartShape = chartShapeRange.getShape(i);

					ChildBounds childLayoutBounds = (ChildBounds) chartShape.getBounds();
					IntRect chartShapeBounds = childLayoutBounds.applyRatio(ratioIntRect);

					setShapeBounds(sheetLayout, chartShape, chartShapeBounds, ratioIntRect);
				}
			}

		}

		IBounds shapeBounds;

		// Only a top-level shape reaches this branch, and it is anchored to cells through the
		// layout's column and row positions.
		if (parentIntRect == null) {
			int ptX = ratioIntRect.x;
			int ptY = ratioIntRect.y;

			ColumnPosition xSpan = sheetLayout.getColumnPosition(ptX, null, true);
			RowPosition ySpan = sheetLayout.getRowPosition(ptY, null, true);

			int startColIndex = xSpan.index;
			int startRowIndex = ySpan.index;

			int cellWidthByPixel = sheetLayout.getColumnWidth(startColIndex, true);
			int cellHeightByPixel = sheetLayout.getRowHeight(startRowIndex, true);

			// Positions inside a cell are stored in 1024ths of the column width and 256ths of the
			// row height: an offset of 30 px in a 64 px column gives (30 << 10) / 64 = 480, and a
			// zero-width cell gives 0 instead of dividing by zero.
			int xPercentOnCell = cellWidthByPixel > 0
					? (int) ((xSpan.offset << 10) / cellWidthByPixel + 0.5) : 0;
			int yPercentOnCell = cellHeightByPixel > 0
					? (int) ((ySpan.offset << 8) / cellHeightByPixel + 0.5) : 0;

			// the same position objects are filled again for the end point
			sheetLayout.getColumnPosition(ptX + ratioIntRect.width, xSpan, true);
			sheetLayout.getRowPosition(ptY + ratioIntRect.height, ySpan, true);

			// Indexes and offsets now describe the end point, the rectangle's right and bottom
			// edge.
			int endColIndex = xSpan.index;
			int endRowIndex = ySpan.index;

			cellWidthByPixel = sheetLayout.getColumnWidth(endColIndex, true);
			cellHeightByPixel = sheetLayout.getRowHeight(endRowIndex, true);

			int endXPercentOnCell = cellWidthByPixel > 0
					? (int) ((xSpan.offset << 10) / cellWidthByPixel + 0.5) : 0;
			int endYPercentOnCell = cellHeightByPixel > 0
					? (int) ((ySpan.offset << 8) / cellHeightByPixel + 0.5) : 0;

			// When the end lands past the last row, the anchor moves up so that it ends at the
			// bottom of the last row: the start is found again from that bottom minus the height,
			// and the end fraction becomes 255, the last 256th.
			if (endRowIndex > sheetLayout.sheet.getLimits().getMaxRow()) {
				endRowIndex = sheetLayout.sheet.getLimits().getMaxRow();

				int y = sheetLayout.getRowTop(endRowIndex + 1, true) - ratioIntRect.height;
				RowPosition lastRowSpan = sheetLayout.getRowPosition(y, null, true);
				startRowIndex = lastRowSpan.index;

				cellHeightByPixel = sheetLayout.getRowHeight(startRowIndex, true);

				if (cellHeightByPixel > 0) {
					yPercentOnCell = (lastRowSpan.offset << 8) / cellHeightByPixel;
				} else {
					yPercentOnCell = 0;
				}

				endYPercentOnCell = 255;
			}

			// The same correction for columns: the start is found again from the right edge of the
			// last column minus the width, and the end fraction becomes 1023.
			if (endColIndex > sheetLayout.sheet.getLimits().getMaxColumn()) {
				short colCount = sheetLayout.sheet.getLimits().getMaxColumn();

				int x = sheetLayout.getColumnLeft(colCount + 1, true) - ratioIntRect.width;
				ColumnPosition lastColSpan = sheetLayout.getColumnPosition(x, null, true);
				startColIndex = lastColSpan.index;

				cellWidthByPixel = sheetLayout.getColumnWidth(startColIndex, true);

				if (cellWidthByPixel > 0) {
					xPercentOnCell = (lastColSpan.offset << 10) / cellWidthByPixel;
				} else {
					xPercentOnCell = 0;
				}
				endColIndex = colCount;

				endXPercentOnCell = 1023;
			}

			// Arguments go row before column, each index followed by its fraction, start first and
			// end second.
			CellAnchor cellBounds = new CellAnchor(
					startRowIndex,
					yPercentOnCell,
					startColIndex,
					xPercentOnCell,
					endRowIndex,
					endYPercentOnCell,
					endColIndex,
					endXPercentOnCell);
			shapeBounds = new SheetModel(cellBounds);
		} else {
			// A child's rectangle is stored relative to its parent's rectangle.
			shapeBounds = new ChildBounds(RectUtils.toChildRect(parentIntRect, ratioIntRect));
		}

		iShape.setBounds(shapeBounds);
	}

	private static ColHeaderView createColHeader(Context c, int side) {
		return new ColHeaderView(c, side);
	}

	private static RowHeaderView createRowHeader(Context c, int side) {
		return new RowHeaderView(c, side);
	}

	/**
	 * Negative infinity is caught by the test for zero or less, and positive infinity and NaN by
	 * the other two tests.
	 */
	private static void validateZoom(float zoom) {
		if (zoom <= 0 || zoom == Float.POSITIVE_INFINITY || Float.isNaN(zoom)) {
			throw new IllegalArgumentException("invalid zoom value: " + zoom);
		}
	}

	/**
	 * With no active sheet yet, the first test is false and getIndex is not called, so the first
	 * sheet always gets through. A new sheet gets a new layout, the activity is told, the cell
	 * selection choice is posted again and a layout pass is requested.
	 */
	private void setActiveSheet(Sheet sheet) {
		Sheet current = this.activeSheet;
		if (current == sheet && current.getIndex() != sheet.getIndex()) {
			return;
		}
		this.activeSheet = sheet;
		refreshSheetViews(sheet);
		((CalcViewerActivity) getContext()).onActiveSheetChanged();
		postCellSelectionVisibility(this.cellSelectionVisible);
		requestLayout();
	}

	/**
	 * Both sizes come from the last layout pass and are 0 before the first one.
	 */
	public final int getRowHeaderWidth() {
		return this.rowHeader.getWidth();
	}

	public final int getColHeaderHeight() {
		return this.colHeader.getHeight();
	}

	/**
	 * The selected shapes are held by the activity, not by this view.
	 */
	public final ShapeList getShapeRange() {
		return ((CalcViewerActivity) getContext()).getSelectedShapes();
	}

	public final SheetHeaderView getSheetHeader() {
		return this.sheetHeader;
	}

	public HelperLayerView helperLayer;

	/**
	 * Pane values 0 to 2 choose the matching pane, and any other value chooses the bottom-right
	 * pane.
	 */
	public final SheetView getActiveSheetView() {
		short pane = this.activeSheet.activePane;
		if (pane == 0) {
			return this.topLeftSheet;
		}
		if (pane == 1) {
			return this.topRightSheet;
		}
		if (pane == 2) {
			return this.bottomLeftSheet;
		}
		return this.bottomRightSheet;
	}

	/**
	 * Sides 0 to 2 choose the matching pane, and any other value, negative ones included, chooses
	 * the bottom-right pane.
	 */
	public final SheetView getSheetView(int side) {
		switch (side) {
		case 0:
			return this.topLeftSheet;
		case 1:
			return this.topRightSheet;
		case 2:
			return this.bottomLeftSheet;
		}
		return this.bottomRightSheet;
	}

	/**
	 * Events are dropped until setEventNotifier or initialize supplies a notifier.
	 */
	public final void forwardEvent(PropertyChangeEvent cvEvent) {
		EventNotifier notifier = this.eventNotifier;
		if (notifier != null) {
			notifier.dispatch(cvEvent);
		}
	}

	private EventNotifier eventNotifier;

	/**
	 * Sets up the one shared layout at the sheet's zoom and hands it to all four panes and four
	 * headers, then marks the view dirty until onLayout runs.
	 */
	public final void refreshSheetViews(Sheet sheet) {
		float zoom = sheet.getZoom();
		SheetLayout layout = this.sheetLayout;
		layout.init(this, sheet, zoom);
		// A sheet whose selection type is 2 leaves the overlay's range as it was.
		if (sheet.getSelectionType() != 2) {
			this.selectionView.setRange(sheet.getSelection());
		}
		this.topLeftSheet.setSheetLayout(layout);
		this.topRightSheet.setSheetLayout(layout);
		this.bottomLeftSheet.setSheetLayout(layout);
		this.bottomRightSheet.setSheetLayout(layout);
		this.frozenRowHeader.setSheetLayout(layout);
		this.rowHeader.setSheetLayout(layout);
		this.frozenColHeader.setSheetLayout(layout);
		this.colHeader.setSheetLayout(layout);
		this.sheetHeader.invalidate();
		this.hasFrozenPanes = sheet.isFrozen();
		this.dirty = true;
	}

	/**
	 * Writes new stored bounds for every top-level shape of the sheet from its pixel rectangle on
	 * a scale 1.0 layout; a sheet with a host sheet reports that it is unsupported and changes
	 * nothing.
	 */
	public final void updateShapeBounds(Sheet sheet) {
		if (sheet.hostSheet != null) {
			Sheet.reportUnsupported();
			return;
		}
		ShapeList shapes = sheet.getShapeList();
		int shapeCount = shapes.getShapeCount();
		if (shapeCount <= 0) {
			return;
		}
		// One scale 1.0 layout is built on first use and reused for every shape and every later
		// call.
		this.shapeLayout = ensureLayout(this.shapeLayout, sheet, 1.0F);
		for (int i = 0; i < shapeCount; i++) {
			IShape shape = shapes.getShape(i);
			IntRect bounds = this.shapeLayout.getShapeBounds(shape, true);
			setShapeBounds(this.shapeLayout, shape, bounds, null);
		}
	}

	/**
	 * Handles the events this view cares about and then passes each event on to the shared layout
	 * and the registered views, except "activeBook" and, during a pivot zoom, zoom events, which
	 * stop here.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String prop = evt.getPropertyName();
		boolean eventNotConsumed = true;
		// A scroll flashes the scroll bars and redraws the selection overlay.
		if ("movedBy".equals(prop)) {
			awakenScrollBars();
			this.selectionView.invalidate();
		} else if ("selction".equals(prop)) {
			this.selectionView.setRange(this.activeSheet.getSelection());
			this.selectionView.invalidate();

			// In selection mode with no shapes selected, a selection change brings back a hidden
			// cell selection overlay through a posted event.
			if (this.selectionMode && ((CalcViewerActivity) getContext()).getSelectedShapes() == null
					&& !isCellSelectionVisible()) {
				postCellSelectionVisibility(true);
			}
		} else if ("activeSheet".equals(prop)) {
			Sheet newSheet = (Sheet) evt.getNewValue();
			if (newSheet != null) {
				setActiveSheet(newSheet);
			}
		} else {

			// The book event is consumed here and answered with "bookPostprocessed" sent through
			// the notifier.
			if ("activeBook".equals(prop)) {

				CalcViewerActivity activity = (CalcViewerActivity) getContext();
				if (!activity.isEditable()) {
					// outside edit mode the headers handle their own long clicks
					this.frozenColHeader.setOnLongClickListener(this.frozenColHeader);
					this.colHeader.setOnLongClickListener(this.colHeader);
					this.frozenRowHeader.setOnLongClickListener(this.frozenRowHeader);
					this.rowHeader.setOnLongClickListener(this.rowHeader);

					this.frozenColHeader.setOnLongClickListener(this.frozenColHeader);
					this.frozenRowHeader.setOnLongClickListener(this.frozenRowHeader);
					this.colHeader.setOnLongClickListener(this.colHeader);
					this.rowHeader.setOnLongClickListener(this.rowHeader);
				}

				// Dropped so the next updateShapeBounds builds a scale 1.0 layout for the new
				// book.
				this.shapeLayout = null;
				this.forwardEvent(CVMutableEvent.obtain(this.book, "bookPostprocessed", null, null));
				eventNotConsumed = false;

			} else if (PROP_ZOOM.equals(prop)) {
				if (this.pivotZooming) {
					eventNotConsumed = false;
				}
			} else if ("pivotZoomStarted".equals(prop)) {
				this.pivotZooming = true;
			} else if ("pivotZoomAdjusting".equals(prop)) {
				float zoom = ((Float) evt.getNewValue()).floatValue();
				setZoomFactor(zoom);
			} else if ("pivotZoomAdjusted".equals(prop)) {
				float zoom = ((Float) evt.getNewValue()).floatValue();
				setZoomFactor(zoom);
				this.pivotZooming = false;

			} else if ("cellSelectionVisibility".equals(prop)) {
				setCellSelectionVisible(((Boolean) evt.getNewValue()).booleanValue());
			} else if ("x".equals(prop) || "y".equals(prop) || "sheetFrozen".equals(prop)) {
				requestLayout();
			} else if ("selectionMode".equals(prop)) {
				this.selectionMode = ((Boolean) evt.getNewValue()).booleanValue();
			} else if ("cellContent".equals(prop)) {
				requestLayout();
			} else if ("shapeFlipChanged".equals(prop) || "shapeBounds".equals(prop) || "shapeRotation".equals(prop)) {
				refreshTrackers();
			} else if ("autofilterConditionChanged".equals(prop)) {
				refreshSheetViews(this.activeSheet);
				requestLayout();
			}
		}
		// Handled events other than the consumed ones still reach the layout and the child views
		// here.
		if (eventNotConsumed) {
			this.sheetLayout.propertyChange(evt);
			this.changeSupport.firePropertyChange(evt);
		}
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	/**
	 * The new zoom is the zoom at the start times the current span over the starting span, so with
	 * a start zoom of 1.0, a span going from 200 to 300 gives 1.5. It returns true only outside
	 * edit mode with a pivot state present.
	 */
	@Override
	public boolean onScale(ScaleGestureDetector gesture) {

		if (suppressScale)
			return false;

		pivotZoomPending = false;
		CalcViewerActivity activity = (CalcViewerActivity) getContext();

		/** Should not zooming at edit-mode */
		if (!activity.isEditable()) {
			if (this.pivotState != null) {
				float startZoom = this.pivotState.zoom;
				float span = gesture.getCurrentSpan() / this.initialSpan;
				float zoom = span * startZoom;

				float min = BookView.this.minZoom;
				// Under the lower limit, the starting span shrinks so that the current span maps
				// exactly to minZoom: with min 0.25, start zoom 1.0, initialSpan 200 and span 40,
				// the raw zoom is 0.2 and initialSpan becomes 0.2 / 0.25 * 200 = 160, so spreading
				// the fingers again zooms in from the limit at once.
				boolean isUnderScaleLimit = zoom < min && zoom > 0.0F;
				if (isUnderScaleLimit) {
					initialSpan = zoom / min * initialSpan;
				}

				// The clamped zoom goes out as "pivotZoomAdjusting", which propertyChange applies
				// to the sheet.
				this.forwardEvent(this.mutableEvent.setPropertyAndValue("pivotZoomAdjusting", null, Float.valueOf(clampZoom(zoom))));

				return true;
			}
		}

		return false;
	}

	/**
	 * Returns false in edit mode, so the detector sends no scale steps for that gesture. Otherwise
	 * it records the zoom at the start, the focus point and the pane under it, and for an unfrozen
	 * sheet the cell under the focus with fractions.
	 */
	@Override
	public boolean onScaleBegin(ScaleGestureDetector gesture) {
		CalcViewerActivity activity = (CalcViewerActivity) getContext();

		/** Editable Spreadsheet should not use fitToWindow */
		if (activity.isEditable()) {
			return false;
		}

		this.pivotZoomPending = false;

		this.scaling = true;
		SheetLayout sheetLayout = this.sheetLayout;

		int x = (int) gesture.getFocusX();
		int y = (int) gesture.getFocusY();

		if (this.pivotState == null) {
			this.pivotState = new PivotZoomState();
		}

		PivotZoomState state = this.pivotState;
		state.zoom = sheetLayout.zoom;
		state.pivotX = x;
		state.pivotY = y;
		state.paneFlags = 0;

		// bit 1: right of the frozen columns, bit 2: below the frozen rows
		int x2splitX = rowHeader.getWidth();
		// Both bits set, value 3, means the focus lies past the top-left pane in both directions,
		// over the bottom-right pane.
		if (x > getPaneWidth(0) + x2splitX) {
			state.paneFlags |= 1;
		}

		int y2splitY = colHeader.getHeight();
		if (y > getPaneHeight(0) + y2splitY) {
			state.paneFlags |= 2;
		}

		// For an unfrozen sheet, the focus point is turned into pane coordinates by removing the
		// header sizes, and right-to-left sheets are mirrored across the width without the row
		// header; with a 40 px row header, a focus x of 140 gives 100.5, which the cast below
		// turns into 100.
		if (!this.activeSheet.isFrozen()) {
			float pivotX = this.activeSheet.isRightToLeft() ? SheetUtil.mirror(this.pivotState.pivotX, 0,
					(getWidth() - rowHeader.getWidth())) : this.pivotState.pivotX - rowHeader.getWidth() + 0.5f;
			float pivotY = this.pivotState.pivotY - colHeader.getHeight() + 0.5f;

			ColumnPosition x_11 = sheetLayout.getColumnPositionInPane(this.pivotState.paneFlags, (int) pivotX);
			RowPosition y_11 = sheetLayout.getRowPositionInPane(this.pivotState.paneFlags, (int) pivotY);
			this.pivotState.column = x_11.index;
			this.pivotState.row = y_11.index;

			int colWidth = sheetLayout.getColumnWidth(x_11.index, false);
			int rowHeight = sheetLayout.getRowHeight(y_11.index, false);
			// The fractions use the same scale as cell anchors: 1024ths of the column width and
			// 256ths of the row height.
			this.pivotState.columnRatio = colWidth > 0 ? (int) ((x_11.offset << 10) / colWidth + 0.5) : 0;
			this.pivotState.rowRatio = rowHeight > 0 ? (int) ((y_11.offset << 8) / rowHeight + 0.5) : 0;
		}

		// The span is truncated to whole pixels, and onScale may rescale it later at the lower
		// zoom limit.
		this.initialSpan = (int) gesture.getCurrentSpan();
		// The state object itself travels in the event, so receivers see the fields just filled.
		this.forwardEvent(this.mutableEvent.setPropertyAndValue("pivotZoomStarted", null, state));

		return true;
	}

	/**
	 * Sends the final zoom, computed from the final span the same way as in onScale, as
	 * "pivotZoomAdjusted"; propertyChange then sets it on the sheet and ends the pivot zoom.
	 */
	@Override
	public void onScaleEnd(ScaleGestureDetector gesture) {
		this.scaling = false;

		// suppress onScaleEnd calls when onScale is called after onScaleEnd
		if (suppressScale) {
			suppressScale = false;
			return;
		}

		CalcViewerActivity activity = (CalcViewerActivity) getContext();
		/** Editable Spreadsheet should not use fitToWindow */
		if (activity.isEditable()) {
			return;
		}

		if (this.pivotState != null) {
			this.pivotZoomPending = false;

			float startZoom = this.pivotState.zoom;
			float span = gesture.getCurrentSpan();
			float zoom = startZoom * (span / this.initialSpan);

			this.forwardEvent(this.mutableEvent.setPropertyAndValue("pivotZoomAdjusted", null, Float.valueOf(clampZoom(zoom))));
		}

	}

	/**
	 * Returning true makes the gesture detector report the down event as handled, so onTouchEvent
	 * does not pass that event to the scale detector.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	private boolean suppressScale;

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * A scroll that the full-screen controller accepts switches to full screen.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		CalcViewerActivity activity = (CalcViewerActivity) getContext();
		FullScreenController fullScreener = activity.fullScreener;

		if (fullScreener.shouldHandle(e1)) {
			fullScreener.setFullScreen(true);
		}

		// Returning false lets onTouchEvent pass the same move event to the scale detector.
		return false;
	}

	/**
	 * Children see each event first, and this view's detectors then get it too whatever the
	 * children did; returning true keeps the rest of the gesture coming here.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		super.dispatchTouchEvent(ev);

		onTouchEvent(ev);
		return true;
	}

	/**
	 * The scale detector sees an event only when the gesture detector reports it unhandled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		boolean touchHandled = false;
		try {
			touchHandled = this.gestureDetector.onTouchEvent(motionEvent);
			if (!touchHandled) {
				touchHandled = this.scaleDetector.onTouchEvent(motionEvent);
			}
		} catch (Exception e) {
			// A failing detector is logged with the event and pointer count, and the touch is
			// reported as unhandled instead of being thrown.
			e.printStackTrace();
			DebugLog.log("TouchEvent :: " + motionEvent.toString() + " pointer=" + motionEvent.getPointerCount());
		}
		return touchHandled;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * Scrolls smoothly, through the bottom-right pane, so the cell's left and top edges become the
	 * scroll origin.
	 */
	public final void scrollToPosition(int row, int col, boolean smooth) {

		SheetLayout layout = this.sheetLayout;

		int x = layout.getColumnLeft(col, false);
		int y = layout.getRowTop(row, false);

		layout.smoothScrollTo(this.bottomRightSheet, x, y);

		return;
	}

	/**
	 * This method and the five after it pass one scroll step or one page to the shared layout.
	 */
	public final void scrollUp() {
		this.sheetLayout.scrollUp();
	}

	public final void scrollDown() {
		this.sheetLayout.scrollDown();
	}

	public final void scrollLeft() {
		this.sheetLayout.scrollLeft();
	}

	public final void scrollRight() {
		this.sheetLayout.scrollRight();
	}

	public final void pageUp() {
		this.sheetLayout.pageUp();
	}

	public final void pageDown() {
		this.sheetLayout.pageDown();
	}

	/**
	 * Scroll bars follow the scrolling entry 1 of the layout arrays, with offsets measured from
	 * minScrollLefts[1] and minScrollTops[1], so the bar reads zero at the start of the scrolling
	 * part.
	 */
	@Override
	public int computeHorizontalScrollExtent() {
		return this.sheetLayout.viewWidths[1];
	}

	@Override
	public int computeHorizontalScrollOffset() {
		return this.sheetLayout.scrollLefts[1] - this.sheetLayout.minScrollLefts[1];
	}

	/**
	 * The range is at least the scroll position plus the visible width: with content 5000, scroll
	 * 4800 and width 600, the range is 5400 before minScrollLefts[1] is taken off.
	 */
	@Override
	public int computeHorizontalScrollRange() {
		int scrollRange = this.sheetLayout.scrollLefts[1] + this.sheetLayout.viewWidths[1];
		int range = this.sheetLayout.contentWidth;
		if (scrollRange > range) {
			range = scrollRange;
		}
		return range - this.sheetLayout.minScrollLefts[1];
	}

	@Override
	public int computeVerticalScrollExtent() {
		return this.sheetLayout.viewHeights[1];
	}

	@Override
	public int computeVerticalScrollOffset() {
		return this.sheetLayout.scrollTops[1] - this.sheetLayout.minScrollTops[1];
	}

	@Override
	public int computeVerticalScrollRange() {
		int scrollRange = this.sheetLayout.scrollTops[1] + this.sheetLayout.viewHeights[1];
		int range = this.sheetLayout.contentHeight;
		if (scrollRange > range) {
			range = scrollRange;
		}
		return range - this.sheetLayout.minScrollTops[1];
	}

	/**
	 * The visibility goes out as an event, and setCellSelectionVisible applies it when the event
	 * reaches propertyChange.
	 */
	public final void postCellSelectionVisibility(boolean visibility) {
		this.forwardEvent(CVMutableEvent.obtain(this, "cellSelectionVisibility", null, Boolean.valueOf(visibility)));
	}

	/**
	 * Hidden means GONE, so the overlay also leaves layout passes.
	 */
	public void setCellSelectionVisible(boolean visible) {
		int visibility;
		if (visible) {
			visibility = VISIBLE;
		} else {
			visibility = GONE;
		}
		this.selectionView.setVisibility(visibility);
	}

	public final boolean isCellSelectionVisible() {
		return this.selectionView.getVisibility() == VISIBLE;
	}

	/**
	 * The activity updates its content bounds first, and the cell area is then the view size minus
	 * the row header width and the column header height.
	 */
	private void updateViewBounds() {
		int height = getHeight();
		int width = getWidth();
		int nowRowHeaderWidth = this.rowHeader.getWidth();
		int nowColHeaderHeight = colHeader.getHeight();

		IntRect rect = this.viewBounds;
		((CalcViewerActivity) this.getContext()).updateContentBounds();
		rect.x = 0;
		rect.y = 0;
		rect.width = width - nowRowHeaderWidth;
		rect.height = height - nowColHeaderHeight;
	}

	/**
	 * Works out a scroll position that brings the cell, or the whole merged range around it, into
	 * view in the pane that holds it, and scrolls there smoothly or at once. It returns true only
	 * when that position differs from the current one.
	 */
	public final boolean scrollToCell(int row, int col, boolean smooth) {
		updateViewBounds();
		IntRect bounds = this.viewBounds;
		SheetLayout sheetLayout = this.sheetLayout;
		ScreenPoint coord = this.scrollOffset;
		if (coord == null) {
			coord = new ScreenPoint(0, 0);
		}
		int left = bounds.x;
		int top = bounds.y;
		int right = bounds.width;
		int bottom = bounds.height;

		int xIdx = 0;
		int yIdx = 0;
		// A cell in the frozen columns uses entry 0 of the layout arrays; any other cell uses the
		// scrolling entry 1, and the frozen width comes off the visible width, so a 1000 px area
		// with 200 px frozen leaves 800.
		if (col < sheetLayout.frozenColumn) {
			xIdx = 0;
			right = sheetLayout.viewWidths[xIdx] - left;
		} else {
			int frozenWidth = sheetLayout.viewWidths[0];
			if (left < frozenWidth) {
				right -= (frozenWidth - left);
				left = 0;
			} else {
				left -= frozenWidth;
			}

			xIdx = 1;
		}

		// Rows follow the same rule as columns, with entry 0 for frozen rows and entry 1 for the
		// rest.
		if (row < sheetLayout.frozenRow) {
			yIdx = 0;
			bottom = sheetLayout.viewHeights[yIdx] - top;
		} else {
			int frozenHeight = sheetLayout.viewHeights[0];
			if (top < frozenHeight) {
				bottom -= (frozenHeight - top);
				top = 0;
			} else {
				top -= frozenHeight;
			}
			yIdx = 1;
		}

		int frozenWidth = sheetLayout.viewWidths[xIdx];
		int frozenHeight = sheetLayout.viewHeights[yIdx];

		int scrollLeft = sheetLayout.scrollLefts[xIdx];
		int scrollTop = sheetLayout.scrollTops[yIdx];

		// Nothing is moved when the visible part has no width or height, and the current scroll is
		// then compared unchanged.
		if (left <= frozenWidth && top <= frozenHeight && right > 0 && bottom > 0) {
			scrollLeft += left;
			scrollTop += top;

			int pt1 = 0;
			int pt2 = 0;
			int pt3 = 0;
			int pt4 = 0;

			// For a merged cell the range's first cell is used, with the height and width of the
			// whole range.
			if (sheetLayout.sheet.getCell(row, col).isMerged()) {
				CellRange range = sheetLayout.sheet.mergedCells.find(row, col);

				row = range.firstRow;
				col = range.firstCol;

				pt1 = sheetLayout.getRowsHeight(row, range.lastRow, false);
				pt2 = sheetLayout.getColumnsWidth(col, range.lastCol, false);
			} else {
				pt1 = sheetLayout.getRowHeight(row, false);
				pt2 = sheetLayout.getColumnWidth(col, false);
			}

			pt3 = sheetLayout.getRowTop(row, false);

			// A cell whose bottom falls below the visible bottom is scrolled into view: a cell
			// shorter than the visible height gets its new top from IntMath.blend, and a taller
			// cell scrolls to its own top.
			int sheetBottom = scrollTop + bottom;
			if (pt3 > sheetBottom - pt1) {
				if (pt1 < bottom) {
					pt3 = IntMath.blend(pt1, bottom, 2, pt3);
				}
				scrollTop = pt3;
			} else if (pt3 < scrollTop) {
				scrollTop = pt3;
			}

			pt4 = sheetLayout.getColumnLeft(col, false);

			int sheetRight = scrollLeft + right;

			// A cell past the right edge is aligned with it: left 1500, width 100 and a visible
			// width of 800 give scrollLeft 1500 - 800 + 100 = 800, so the cell ends at 1600, the
			// visible right edge.
			if (pt4 > sheetRight - pt2) {
				if (pt2 < right) {
					pt4 = pt4 - right + pt2;
				}
				scrollLeft = pt4;
			} else if (pt4 < scrollLeft) {
				scrollLeft = pt4;
			}

			if (left > 0) {
				scrollLeft -= left;
			}
			if (top > 0) {
				scrollTop -= top;
			}
		}

		// The result goes into the reused scrollOffset point.
		coord.x = scrollLeft;
		coord.y = scrollTop;

		// Only the scrolling entry 1 is compared, so an unchanged target scrolls nothing and
		// returns false.
		if (sheetLayout.scrollLefts[1] != coord.x
				|| sheetLayout.scrollTops[1] != coord.y) {
			if (smooth) {
				sheetLayout.smoothScrollTo(this.bottomRightSheet, coord.x, coord.y);
			} else {
				sheetLayout.setScroll(coord.x, coord.y);
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Turns a model's layout bounds into view coordinates and returns null for a null model. Cells
	 * before the frozen edge move by the frozen scroll, and later cells move by the frozen size
	 * minus the main scroll; the header sizes are then added.
	 */
	public final IntRect getCellBounds(SheetModel model) {
		if (model == null) {
			return null;
		}

		SheetLayout layout = this.sheetLayout;

		IntRect rect = layout.getBounds(model, false);

		// Example for x: layout x 1200, frozen start 0, frozen width 300, scrollLefts[1] 800 and a
		// 40 px row header give 1200 + 300 - 800 + 40 = 740.
		int x = rect.x;
		int y = rect.y;

		if (x < layout.frozenStartX + layout.frozenWidth) {
			// in frozen pane
			x -= layout.scrollLefts[0];
		} else {
			x += layout.frozenWidth - layout.scrollLefts[1];
		}

		if (y < layout.frozenStartY + layout.frozenHeight) {
			y -= layout.scrollTops[0];
		} else {
			y += layout.frozenHeight - layout.scrollTops[1];
		}

		// A layout with no owning view gets no header offset.
		BookView owner = layout.bookView;
		rect.x = x + (owner == null ? 0 : owner.rowHeader.getWidth());
		rect.y = y + (owner == null ? 0 : owner.colHeader.getHeight());

		return rect;
	}

	/**
	 * Returns the pane's height from the last layout, or 0 for an index outside 0 to 3.
	 */
	public final int getPaneHeight(int pane) {
		View view;
		if (pane == 3) {
			view = this.bottomRightSheet;
		} else if (pane == 1) {
			view = this.topRightSheet;
		} else if (pane == 2) {
			view = this.bottomLeftSheet;
		} else if (pane == 0) {
			view = this.topLeftSheet;
		} else {
			return 0;
		}
		return view.getHeight();
	}

	public final int getPaneWidth(int pane) {
		View view;
		if (pane == 3) {
			view = this.bottomRightSheet;
		} else if (pane == 1) {
			view = this.topRightSheet;
		} else if (pane == 2) {
			view = this.bottomLeftSheet;
		} else if (pane == 0) {
			view = this.topLeftSheet;
		} else {
			return 0;
		}
		return view.getWidth();
	}

	/**
	 * Any view that is not one of the first three panes, null included, maps to 3.
	 */
	public final int getPaneIndex(SheetView sheetView) {
		if (this.topLeftSheet == sheetView)
			return 0;
		else if (this.topRightSheet == sheetView)
			return 1;
		else if (this.bottomLeftSheet == sheetView)
			return 2;
		else
			return 3;
	}

	/**
	 * All four panes' trackers get the same shape list, and each tracker must be a SheetTracker.
	 */
	public void setShapeTrackerTarget(ShapeList shapeRange) {
		((SheetTracker) this.topLeftSheet.getTracker()).setTarget(shapeRange);
		((SheetTracker) this.topRightSheet.getTracker()).setTarget(shapeRange);
		((SheetTracker) this.bottomLeftSheet.getTracker()).setTarget(shapeRange);
		((SheetTracker) this.bottomRightSheet.getTracker()).setTarget(shapeRange);
	}

	public void setShowDialog(boolean showDialog) {
		this.showDialog = showDialog;
	}

	/**
	 * Builds the hover scroll rectangle, then handles the mouse wheel and pen hover enter, move
	 * and exit. A NullPointerException while doing so is logged, and the event is then reported as
	 * unhandled.
	 */
	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		try {
			CalcViewerActivity activity = (CalcViewerActivity) getContext();
			if (activity == null || sheetLayout == null || event == null)
				return false;

			// Stays null while a dialog shows or any needed part is missing, and the hover cases
			// then skip hover scrolling.
			Rect temporaryRect = null;
			if (!this.showDialog) {
				CalcViewerActivity calcViewerActivity = (CalcViewerActivity) getContext();
				if (calcViewerActivity != null
						&& calcViewerActivity.getWindow() != null
						&& calcViewerActivity.getWindow().getDecorView() != null
						&& this.activeSheet != null && this.colHeader != null
						&& this.rowHeader != null
						&& calcViewerActivity.container != null) {

					temporaryRect = new Rect();
					SamsungUtils.getVisibleBounds(calcViewerActivity.container, temporaryRect);
					// The container's visible bounds are moved to start at zero, in the
					// container's own coordinates.
					temporaryRect.offset(-temporaryRect.left, -temporaryRect.top);

					ActionBar actionbar = calcViewerActivity.getActionBar();
					boolean isFullScreen = calcViewerActivity.fullScreener.isFullScreen;
					// With the action bar showing and no full screen, the rectangle starts below
					// the status bar and the action bar; otherwise it starts below the column
					// header.
					if (actionbar.isShowing() && !isFullScreen) {
						int top = temporaryRect.top;
						temporaryRect.top = DisplayUtil.getStatusBarHeight(calcViewerActivity)
								+ calcViewerActivity.getActionBar().getHeight() + top;
					} else {
						temporaryRect.top += colHeader.getHeight();
					}

					// keep the row header side out of the hover scroll area
					if (!this.activeSheet.isRightToLeft()) {
						temporaryRect.left += rowHeader.getWidth();
					} else {
						temporaryRect.right -= rowHeader.getWidth();
					}
				}
			}

			// Hover move leaves the switch to reach the hover handling after it; the wheel, hover
			// exit and other actions return inside.
			switch (event.getAction()) {
			case MotionEvent.ACTION_HOVER_MOVE:
				break;

			// Each wheel event scrolls one step whatever the size of the turn, and a zero value
			// does nothing.
			case MotionEvent.ACTION_SCROLL: {
				// A positive value is a wheel turned away from the user, which scrolls up.
				final float delta = event.getAxisValue(MotionEvent.AXIS_VSCROLL);

				if (delta > 0.0F) {
					sheetLayout.scrollUp();
				} else if (delta < 0.0F) {
					sheetLayout.scrollDown();
				}

				return true;
			}
			// Marks the layout's hover scroller as hovering, which lets the fling listener fling
			// at any time.
			case MotionEvent.ACTION_HOVER_ENTER:

				if (temporaryRect != null) {
					SamsungUtils.handleSPenHoverScrollEvent(activity, activity.container,
							event, this.hoverFlingListener, temporaryRect, true, 1.5F);
					this.sheetLayout.hoverScroller.hovering = true;
				}

				break;
			// Exit also sets up the automatic full-screen hide for hover and stops any hover
			// scroll.
			case MotionEvent.ACTION_HOVER_EXIT:

				if (temporaryRect != null) {
					SamsungUtils.handleSPenHoverScrollEvent(activity, activity.container,
							event, this.hoverFlingListener, temporaryRect, true, 1.5F);
					SamsungUtils.addAutoHideFullScreenForHover(activity);
					sheetLayout.stopHoverScroll();
				}

				return true;
			default:
				return false;
			}

			// A hover move removes the automatic full-screen hide that hover exit set up.
			if (temporaryRect != null) {
				SamsungUtils.handleSPenHoverScrollEvent(activity, activity.container,
						event, this.hoverFlingListener, temporaryRect, true, 1.5F);
				SamsungUtils.removeAutoHideFullScreenForHover(activity);
			}
			return true;
		} catch (NullPointerException nullPointerException) {
			DebugLog.log("OnGenericMotionEvent :: " + nullPointerException.toString());
		}
		return false;
	}

	/**
	 * Places every child from the header sizes and the layout's frozen sizes, mirrored for
	 * right-to-left sheets. For w 1000, h 800, header height 30, row header width 50, frozen width
	 * 200 and frozen height 100, frozenRight is 250 and frozenBottom 130, so the bottom-right pane
	 * gets (250, 130, 1000, 800), or (0, 130, 750, 800) when mirrored.
	 */
	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {

		// The bounds are kept for relayout, which lays out again without a call from the system.
		layoutLeft = l;
		layoutTop = t;
		layoutRight = r;
		layoutBottom = b;

		// Until setBook or relayout sets laidOut, layout only records the bounds.
		if (!laidOut)
			return;

		int w = r - l;
		int h = b - t;

		Rect rect = this.cellRect;

		final SheetLayout layout = this.sheetLayout;

		// The header sizes come from the headers' preferred sizes, and the row header width from
		// the height left under the frozen rows.
		int headerHeight = colHeader.getPreferredHeight();
		int frozenBottom = layout.frozenHeight + headerHeight;
		int rowHeaderWidth = this.rowHeader.getPreferredWidth(h - frozenBottom);
		int frozenWidth = layout.frozenWidth;
		rect.left = rowHeaderWidth;
		rect.top = headerHeight;
		int frozenRight = frozenWidth + rowHeaderWidth;
		rect.right = frozenRight;
		rect.bottom = frozenBottom;

		// The helper layer covers the whole view.
		this.helperLayer.layout(0, 0, w, h);

		// For right-to-left sheets the corner and row header sit at the right edge and the
		// scrolling panes start at x 0.
		if (this.activeSheet.isRightToLeft()) {
			this.selectionView.layout(0, headerHeight, w, h);
			this.sheetHeader.layout(w - rowHeaderWidth, 0, w, headerHeight);
			this.rowHeader.layout(w - rowHeaderWidth, frozenBottom, w, h);
			this.colHeader.layout(0, 0, w - frozenRight, headerHeight);
			this.bottomRightSheet.layout(0, frozenBottom, w - frozenRight, h);
		} else {
			this.selectionView.layout(rowHeaderWidth, headerHeight, w, h);

			this.sheetHeader.layout(0, 0, rowHeaderWidth, headerHeight);
			this.rowHeader.layout(0, frozenBottom, rowHeaderWidth, h);
			this.colHeader.layout(frozenRight, 0, w, headerHeight);
			this.bottomRightSheet.layout(frozenRight, frozenBottom, w, h);
		}

		// Frozen headers and panes go through layoutView, so the ones with no room are hidden.
		if (activeSheet.isRightToLeft()) {
			layoutView(this.frozenColHeader, w - frozenRight, 0, w - rowHeaderWidth, headerHeight);
			layoutView(this.frozenRowHeader, w - rowHeaderWidth, headerHeight, w, frozenBottom);
			layoutView(this.bottomLeftSheet, w - frozenRight, frozenBottom, w - rowHeaderWidth, h);
			layoutView(this.topRightSheet, 0, headerHeight, w - frozenRight, frozenBottom);
			layoutView(this.topLeftSheet, w - frozenRight, headerHeight, w - rowHeaderWidth, frozenBottom);

			// The helper layer gets 0 on an axis with no frozen part, otherwise the split position
			// in view coordinates.
			this.helperLayer.setFrozenPoint(frozenRight == rowHeaderWidth ? 0 : w - frozenRight,
					frozenBottom == headerHeight ? 0 : frozenBottom);

		} else {
			layoutView(this.frozenColHeader, rowHeaderWidth, 0, frozenRight, headerHeight);
			layoutView(this.frozenRowHeader, 0, headerHeight, rowHeaderWidth, frozenBottom);
			layoutView(this.bottomLeftSheet, rowHeaderWidth, frozenBottom, frozenRight, h);
			layoutView(this.topRightSheet, frozenRight, headerHeight, w, frozenBottom);
			layoutView(this.topLeftSheet, rowHeaderWidth, headerHeight, frozenRight, frozenBottom);

			this.helperLayer.setFrozenPoint(frozenRight == rowHeaderWidth ? 0 : frozenRight,
					frozenBottom == headerHeight ? 0 : frozenBottom);
		}
		this.helperLayer.invalidate();
		this.selectionView.invalidate();
		// Cleared here after refreshSheetViews set it.
		this.dirty = false;
	}

	public SheetHeaderView sheetHeader;

	/**
	 * Set by setBook or relayout; before that, onLayout only records bounds.
	 */
	private boolean laidOut;

	/**
	 * The last bounds the system gave onLayout, reused by relayout.
	 */
	private int layoutLeft;
	private int layoutTop;
	private int layoutRight;
	private int layoutBottom;

	/**
	 * Forces a layout pass with the last bounds from the system; it does nothing until a sheet is
	 * active.
	 */
	public final void relayout() {
		if (this.activeSheet == null) {
			return;
		}
		laidOut = true;
		onLayout(true, layoutLeft, layoutTop, layoutRight, layoutBottom);
	}

	/**
	 * Reapplies full screen after a change of shape, for example 1080x1920 to 1920x1080.
	 */
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Nothing is done when either side kept its size, when the new size is square, or when the
		// aspect ratio did not change.
		if (w == oldw || h == oldh) {
			return;
		}
		float ratio = w / (float) h;

		if (ratio == 1.0f || ratio == oldw / (float) oldh) {
			return;
		}

		final CalcViewerActivity activity = (CalcViewerActivity) this.getContext();

		// Posted so the reapply runs after the current layout work.
		activity.getHandler().post(new Runnable() {
			@Override
			public void run() {
				activity.fullScreener.reapply();
			}
		});
	}

	/**
	 * A null finder or the same finder changes nothing; otherwise its anchor parent is looked up
	 * and kept.
	 */
	public void setFinder(FinderView finder) {

		if (finder == null || finder == this.finder) {
			return;
		}

		this.finder = finder;
		this.finderHost = MenuItemUtils.getAnchorParent(this, finder);
	}

	/**
	 * Missing keys read as 0, which scrolls to the top-left corner.
	 */
	public final void restoreScroll(Bundle savedInstanceState) {
		int x = savedInstanceState.getInt("scrollX");
		int y = savedInstanceState.getInt("scrollY");
		sheetLayout.setScroll(x, y);
	}

	public FinderView finder;
	public ViewParent finderHost;

	/**
	 * Loads a workbook into the view, and a null book throws a NullPointerException.
	 */
	public void setBook(Workbook book) {
		// Children are added only for the first book, and ViewGroup draws them in the order added,
		// so the selection overlay and helper layer end up above every pane and header.
		Objects.requireNonNull(book);
		if (this.book == null) {
			addView(this.bottomRightSheet);
			addView(this.colHeader);
			addView(this.rowHeader);
			addView(this.bottomLeftSheet);
			addView(this.frozenColHeader);
			addView(this.topRightSheet);
			addView(this.frozenRowHeader);
			addView(this.topLeftSheet);
			addView(this.selectionView);
			addView(this.helperLayer);
		}

		this.book = book;
		CalcSettings settings = book.getSettings();

		// A book without settings gets new settings, which are stored on the book before being
		// registered.
		if (settings == null) {
			settings = new CalcSettings(this.book);
			this.book.settings = settings;
		}

		EncodingSettings.getInstance().register(new SettingsProvider(settings));

		setActiveSheet(book.getActiveSheet());

		// The editor is created before applyPaneSplit, which needs it.
		this.editor = new SheetEditor(this.book);

		// Uses the active sheet's top row and last row index, keeping at most 30 rows after the
		// top row: top row 10 with last row 100 gives 40.
		int colSplit = book.getActiveSheet().getTopRow();
		int rowSplit = book.getActiveSheet().getLastRowIndex();

		if (colSplit + 30 < rowSplit) {
			rowSplit = colSplit + 30;
		}

		applyPaneSplit(colSplit, rowSplit);

		// Arms onLayout, which did nothing before this.
		if (!laidOut) {
			laidOut = true;
		}
	}

	/**
	 * The same notifier goes to this view, the four headers, the four panes and the corner header.
	 */
	public void setEventNotifier(EventNotifier eventNotifier) {
		this.eventNotifier = eventNotifier;

		this.frozenRowHeader.setEventNotifier(eventNotifier);
		this.rowHeader.setEventNotifier(eventNotifier);
		this.frozenColHeader.setEventNotifier(eventNotifier);
		this.colHeader.setEventNotifier(eventNotifier);

		this.topLeftSheet.setEventNotifier(eventNotifier);
		this.topRightSheet.setEventNotifier(eventNotifier);
		this.bottomLeftSheet.setEventNotifier(eventNotifier);
		this.bottomRightSheet.setEventNotifier(eventNotifier);

		this.sheetHeader.setEventNotifier(eventNotifier);
	}

	/**
	 * Switches frozen panes on or off, whatever the argument says. Unfreezing clears both splits
	 * and bit 0x800 in the sheet flags.
	 */
	public void setFreezePanes(boolean freezePanes) {

		Sheet sheet = this.activeSheet;

		// unfreezing
		if (sheet.isFrozen()) {
			sheet.setFrozen(false);
			sheet.setSplitColumn(0);
			sheet.setSplitRow(0);
			sheet.flags &= ~0x800;
		} else {

			// Freezing tries to split at the active cell first.
			Selection range = sheet.getSelection();

			int activeRow = range.getActiveRow();
			int activeCol = range.getActiveColumn();

			// An active cell other than the first cell of the sheet is used only when the active
			// range lies inside the rows and columns the layout axes hold: axis 0 when useTopAxis
			// or useLeftAxis is set, axis 1 otherwise.
			if (activeRow != 0 || activeCol != 0) {

				SheetLayout sheetLayout = this.sheetLayout;

				CellRange cellRange = range.activeRange;

				final int startRow = cellRange.firstRow;
				final int endRow = cellRange.lastRow;

				final short startCol = cellRange.firstCol;
				final short endCol = cellRange.lastCol;

				// avoids freeze on hidden region
				boolean unfreeze;
				if (sheetLayout.useTopAxis) {
					RowAxis[] rowAxes = sheetLayout.rowAxes;
					if (startRow < ((RowEntry) rowAxes[0].entries[0]).index
							|| endRow > ((RowEntry) rowAxes[0].getLast()).index) {
						unfreeze = false;
					} else if (sheetLayout.useLeftAxis) {
						if (startCol < ((ColumnEntry) sheetLayout.columnAxes[0].entries[0]).index
								|| endCol > ((ColumnEntry) sheetLayout.columnAxes[0].getLast()).index) {
							unfreeze = false;
						} else {
							unfreeze = true;
						}
					} else {
						ColumnAxis[] columnAxes = sheetLayout.columnAxes;
						if (startCol < ((ColumnEntry) columnAxes[1].entries[0]).index
								|| endCol > ((ColumnEntry) columnAxes[1].getLast()).index) {
							unfreeze = false;
						} else {
							unfreeze = true;
						}
					}
				} else {
					RowAxis[] rowAxes = sheetLayout.rowAxes;
					if (startRow < ((RowEntry) rowAxes[1].entries[0]).index
							|| endRow > ((RowEntry) rowAxes[1].getLast()).index) {
						unfreeze = false;
					} else if (sheetLayout.useLeftAxis) {
						if (startCol < ((ColumnEntry) sheetLayout.columnAxes[0].entries[0]).index
								|| endCol > ((ColumnEntry) sheetLayout.columnAxes[0].getLast()).index) {
							unfreeze = false;
						} else {
							unfreeze = true;
						}
					} else {
						ColumnAxis[] columnAxes = sheetLayout.columnAxes;
						if (startCol < ((ColumnEntry) columnAxes[1].entries[0]).index
								|| endCol > ((ColumnEntry) columnAxes[1].getLast()).index) {
							unfreeze = false;
						} else {
							unfreeze = true;
						}
					}
				}

				// gets the current freeze pane info
				if (unfreeze && (sheet.splitRow != range.getActiveRow()
						|| sheet.splitColumn != range.getActiveColumn())) {
					// When the split already sits at the active cell, control falls through to the
					// split at the middle of the view below.
					sheet.setFrozen(true);
					sheet.setSplitColumn(activeCol);
					sheet.setSplitRow(activeRow);

					refreshSheetViews(sheet);
					requestLayout();

					return;
				}
			}
			// Reached with the active cell at row 0 and column 0, with the active range outside
			// the axes, or with the split already at the active cell.
			final SheetLayout sheetLayout = this.sheetLayout;
			ColumnAxis[] columnAxes = sheetLayout.columnAxes;
			RowAxis[] rowAxes = sheetLayout.rowAxes;
			// The split goes to the middle of the scrolling axes' first and last entries, using
			// integer division: column entries 10 and 31 give column 20.
			ScreenPoint scrollPt = new ScreenPoint(
					(((ColumnEntry) columnAxes[1].entries[0]).index + ((ColumnEntry) columnAxes[1].getLast()).index) / 2,
					(((RowEntry) rowAxes[1].entries[0]).index + ((RowEntry) rowAxes[1].getLast()).index) / 2);

			sheet.setFrozen(true);
			sheet.setSplitColumn(scrollPt.x);
			sheet.setSplitRow(scrollPt.y);
		}

		refreshSheetViews(sheet);
		requestLayout();
	}

	/**
	 * Sets only selectionModeActive; the selectionMode flag that propertyChange reads comes from
	 * the "selectionMode" event.
	 */
	public void setSelectionMode(boolean selectionMode) {
		this.selectionModeActive = selectionMode;
	}

	/**
	 * Nothing happens while the overlay is hidden.
	 */
	public final void refreshSelection(int delta) {
		if (!isCellSelectionVisible()) {
			return;
		}
		updateViewBounds();
		SheetLayout currentLayout = this.sheetLayout;

		// Scrolls smoothly to the first column's left edge and keeps the current vertical scroll.
		int x = currentLayout.getColumnLeft(0, true);
		final SheetLayout sheetLayout = this.sheetLayout;

		int y = sheetLayout.scrollTops[1];
		sheetLayout.smoothScrollTo(this.bottomRightSheet, x, y);
	}

	/**
	 * Each pane's tracker is updated with its own target, and panes without a tracker are skipped.
	 */
	public final void refreshTrackers() {

		ShapeTracker topLeftInteractor = this.topLeftSheet.getTracker();

		if (topLeftInteractor != null) {
			topLeftInteractor.update((ShapeList) topLeftInteractor.target);
		}

		ShapeTracker topRightInteractor = this.topRightSheet.getTracker();

		if (topRightInteractor != null) {
			topRightInteractor.update((ShapeList) topRightInteractor.target);
		}

		ShapeTracker bottomLeftInteractor = this.bottomLeftSheet.getTracker();

		if (bottomLeftInteractor != null) {
			bottomLeftInteractor.update((ShapeList) bottomLeftInteractor.target);
		}

		ShapeTracker bottomRightinteractor = this.bottomRightSheet.getTracker();

		if (bottomRightinteractor != null) {
			bottomRightinteractor.update((ShapeList) bottomRightinteractor.target);
		}
	}

	/**
	 * Starts a pivot zoom from code with a point given relative to the cell area, and the header
	 * sizes are added before storing it. The span argument is sent as the final zoom in
	 * "pivotZoomAdjusted", which propertyChange clamps into the limits.
	 */
	public final void startPivotZoom(int pivotX, int pivotY, float zoom, float span) {

		if (this.pivotState == null) {
			this.pivotState = new PivotZoomState();
		}

		this.pivotState.zoom = zoom;
		this.pivotState.pivotX = rowHeader.getWidth() + pivotX;
		this.pivotState.pivotY = colHeader.getHeight() + pivotY;
		// The value 3 always treats the point as lying over the bottom-right pane.
		this.pivotState.paneFlags = 3;

		// For right-to-left sheets x is mirrored across the width without the row header before
		// the cell lookup.
		if (!this.activeSheet.isFrozen()) {
			boolean rightToLeft = this.activeSheet.isRightToLeft();
			float x = rightToLeft ? SheetUtil.mirror((float) pivotX, 0, getWidth() - rowHeader.getWidth()) : pivotX;
			float y = pivotY;

			ColumnPosition x_11 = sheetLayout.getColumnPositionInPane(this.pivotState.paneFlags, (int) x);
			RowPosition y_11 = sheetLayout.getRowPositionInPane(this.pivotState.paneFlags, (int) y);
			this.pivotState.column = x_11.index;
			this.pivotState.row = y_11.index;

			int colWidth = sheetLayout.getColumnWidth(x_11.index, false);
			int rowHeight = sheetLayout.getRowHeight(y_11.index, false);
			this.pivotState.columnRatio = colWidth > 0 ? (int) ((x_11.offset << 10) / colWidth + 0.5) : 0;
			this.pivotState.rowRatio = rowHeight > 0 ? (int) ((y_11.offset << 8) / rowHeight + 0.5) : 0;
		}

		// Both events go out at once, so the pivot zoom starts and ends in one call.
		this.forwardEvent(this.mutableEvent.setPropertyAndValue("pivotZoomStarted", null, this.pivotState));
		this.forwardEvent(this.mutableEvent.setPropertyAndValue("pivotZoomAdjusted", null, Float.valueOf(span)));
	}

	/**
	 * Created on the first zoom and reused by later gestures and calls.
	 */
	private PivotZoomState pivotState;

	/**
	 * True between "pivotZoomStarted" and "pivotZoomAdjusted".
	 */
	private boolean pivotZooming = false;

	/**
	 * The finger span when the gesture began, in whole pixels, scaled down by onScale at the lower
	 * zoom limit.
	 */
	private float initialSpan;

	/**
	 * Hands the editor one range on the active sheet covering rows x to y across all columns up to
	 * the book's maximum column; setBook must have created the editor first.
	 */
	public final void applyPaneSplit(int x, int y) {

		// The range is built for row 0 and then its rows are replaced by x and y.
		RuleContext context = new RuleContext();
		context.add(new CellRange(0, 0, 0, this.book.getMaxColumn()));
		context.getRanges().get(0).firstRow = x;
		context.getRanges().get(0).lastRow = y;
		context.sheetRef = this.book.getActiveSheet();
		this.editor.apply(context);
	}

	/** Whether the panes wait for a layout pass after the sheet changed. */
	public boolean dirty;

	/** Whether the active sheet has frozen panes, as the last refresh found. */
	public boolean hasFrozenPanes;

	/** Whether the next sheet keeps the scroll position of the last one. */
	public boolean keepPosition = true;

	/** Hands the view's events to the activity and lays the panes out for the book. */
	public final void initialize() {
		setEventNotifier((CalcViewerActivity) getContext());
		relayout();
	}

	/** The model holds every row of a loaded sheet, so the rows need no loading. */
	public final void preloadRows(int firstRow, int lastRow) {
	}

	/**
	 * Builds a new layout for the sheet and asks for a layout pass.
	 */
	public final void layoutSheet(Sheet sheet) {
		refreshSheetViews(sheet);
		requestLayout();
	}

	/** A sheet that finished loading is shown again when it is the active one. */
	public final void onSheetLoaded(Sheet sheet) {
		if (sheet == this.activeSheet) {
			layoutSheet(sheet);
		}
	}

	/**
	 * Only the scroll position is restored.
	 */
	public final void restoreState(Bundle savedInstanceState) {
		restoreScroll(savedInstanceState);
	}

	/**
	 * Keeps the choice so setActiveSheet posts it again for later sheets.
	 */
	public final void setCellSelectionEnabled(boolean enabled) {
		this.cellSelectionVisible = enabled;
		postCellSelectionVisibility(enabled);
	}

	public final boolean isCellSelectionEnabled() {
		return this.cellSelectionVisible;
	}

	/** The corner view over the row header and beside the column header. */
	public final View getHeaderView() {
		return this.sheetHeader;
	}

	public final int getHeaderWidth() {
		return getRowHeaderWidth();
	}

	/**
	 * An invalid zoom throws IllegalArgumentException from clampZoom, and any other value is
	 * pinned into the limits.
	 */
	public void setZoomFactor(float zoom) {
		this.activeSheet.setZoom(clampZoom(zoom));
	}

	/**
	 * Both limits must pass validateZoom and min must not exceed max; equal limits are allowed and
	 * fix the zoom at one value.
	 */
	public void setZoomLimits(float min, float max) {
		validateZoom(min);
		validateZoom(max);
		if (min > max) {
			throw new IllegalArgumentException("min value greater than max value: " + min + " > " + max);
		}
		this.minZoom = min;
		this.maxZoom = max;
	}
}
