package com.sysafen.officemanager.actioncontrol.uicontrol;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The insert-table dialog's preview: a grid of cells whose top-left block, the chosen columns and
 * rows, is filled. Dragging over it chooses the size and tells the listener of each change. The grid
 * shows one column and row more than chosen, at least 5, up to 20 columns and 30 rows.
 */
public class UiTableView extends View {

	public interface OnTableChangeListener {
		void onRowChanged(int row);
		void onColumnChanged(int column);
	}

	private static final int MAX_COLUMNS = 20;
	private static final int MAX_ROWS = 30;
	private static final int MIN_SHOWN = 5;

	private final Paint mLinePaint = new Paint();
	private final Paint mFillPaint = new Paint();
	private OnTableChangeListener mListener;
	private int mColumn = 1;
	private int mRow = 1;
	private int mNotifiedColumn;
	private int mNotifiedRow;

	public UiTableView(Context context) {
		this(context, null);
	}

	public UiTableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mLinePaint.setColor(0xFF9E9E9E);
		mLinePaint.setStyle(Paint.Style.STROKE);
		mFillPaint.setColor(0xFF4A90D9);
	}

	public void setOnTableChangeListener(OnTableChangeListener listener) {
		mListener = listener;
	}

	public void setTableSize(int column, int row, boolean notify) {
		mColumn = Math.max(1, Math.min(MAX_COLUMNS, column));
		mRow = Math.max(1, Math.min(MAX_ROWS, row));
		invalidate();
		if (notify)
			onTableChanged();
	}

	public int getSelectedColumn() {
		return mColumn;
	}

	public int getSelectedRow() {
		return mRow;
	}

	/** Tells the listener of the column and row counts that changed since it was last told. */
	public void onTableChanged() {
		if (mListener == null)
			return;
		if (mNotifiedRow != mRow) {
			mNotifiedRow = mRow;
			mListener.onRowChanged(mRow);
		}
		if (mNotifiedColumn != mColumn) {
			mNotifiedColumn = mColumn;
			mListener.onColumnChanged(mColumn);
		}
	}

	private int shownColumns() {
		return Math.min(MAX_COLUMNS, Math.max(MIN_SHOWN, mColumn + 1));
	}

	private int shownRows() {
		return Math.min(MAX_ROWS, Math.max(MIN_SHOWN, mRow + 1));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		if (getWidth() == 0 || getHeight() == 0)
			return true;
		int column = (int) (event.getX() * shownColumns() / getWidth()) + 1;
		int row = (int) (event.getY() * shownRows() / getHeight()) + 1;
		setTableSize(column, row, true);
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int columns = shownColumns();
		int rows = shownRows();
		float cellWidth = (float) getWidth() / columns;
		float cellHeight = (float) getHeight() / rows;
		canvas.drawRect(0, 0, mColumn * cellWidth, mRow * cellHeight, mFillPaint);
		for (int c = 0; c <= columns; c++)
			canvas.drawLine(c * cellWidth, 0, c * cellWidth, getHeight(), mLinePaint);
		for (int r = 0; r <= rows; r++)
			canvas.drawLine(0, r * cellHeight, getWidth(), r * cellHeight, mLinePaint);
	}
}
