/*
 * Draws a vertically scrolling wheel of numbers onto a TextView that is sized to hold every entry.
 * The companion WheelScrollVertical scroll view supplies the scroll offset. The call order
 * matters: init stores the data, text sizes and colors, and setParentHeight then derives the unit
 * height and resizes the view. After that, onDraw paints the entry nearest the scroll offset in
 * the selection style, with two or three neighbours on each side in the side style.
 * getChildScrollDistance and getChildPosition convert between item indices and scroll offsets
 * using the same unit height.
 */
package com.sysafen.officemanager.actioncontrol.customwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.office.evengine.CoCoreFunctionInterface;

import java.util.ArrayList;

public class WheelViewVertical extends TextView
{
	private WheelScrollVertical mScroll = null;

	/**
	 * Height in pixels of one entry slot, set by setParentHeight; while it is 0, onDraw paints
	 * nothing.
	 */
	private int mOneUnitHeight = 0;
	/**
	 * Empty space above the first entry, either one or two slots, so that the first and last
	 * values can reach the centre slot.
	 */
	private int mBeforeSpace;
	private int mUnitCount = 0;

	private Paint mPaint = null;

	private int mDataSize;
	/**
	 * Starts at -1 in init and changes only through setCurrentPosition; drawing ignores it and
	 * uses the scroll offset instead.
	 */
	private int mCurrentPosition;
	private int mColorSelection;
	private int mColorSide;
	private int mTextSizeSelection;
	private int mTextSizeSide;

	ArrayList<Integer> mData;
	/**
	 * When false, each stored integer is shown as tenths with one decimal, so 125 is drawn as
	 * "12.5".
	 */
	private boolean mInteger;

	/**
	 * Stored even when no layout is computed, and returned by getVisibleHeight.
	 */
	private int mParentHeight = 0;

	public WheelViewVertical(Context context)
	{
		super(context);
	}

	public WheelViewVertical(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public WheelViewVertical(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	public int getVisibleHeight()
	{
		return mParentHeight;
	}

	/**
	 * Must run before setParentHeight, which reads mUnitCount and the data size. The size is
	 * cached in mDataSize here, so later changes to the list do not change getDataCount.
	 */
	public void init(WheelScrollVertical scrollView, ArrayList<Integer> data, boolean isInteger, int selectionTextSize, int sideTextSize, int unitCount)
	{
		mUnitCount = unitCount;
		mScroll = scrollView;
		mData = data;
		mDataSize = mData.size();
		mCurrentPosition = -1;
		mInteger = isInteger;
		// Selection color depends on the current document type
		if (CoCoreFunctionInterface.getInstance().getCurrentDocType() == 1 || CoCoreFunctionInterface.getInstance().getCurrentDocType() == 6) {
			mColorSelection = -14843911;
		} else if (CoCoreFunctionInterface.getInstance().getCurrentDocType() == 2) {
			mColorSelection = -11422693;
		} else if (CoCoreFunctionInterface.getInstance().getCurrentDocType() == 3) {
			mColorSelection = -161536;
		} else if (CoCoreFunctionInterface.getInstance().getCurrentDocType() == 5) {
			mColorSelection = -435108;
		}
		// A document type not matched above leaves mColorSelection unchanged, which is 0 on a
		// newly created view.
		mColorSide = -11513776;

		mPaint = new Paint();
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setAntiAlias(true);

		mTextSizeSelection = selectionTextSize;
		mTextSizeSide = sideTextSize;
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		if (mPaint == null)
			return;

		if (mScroll == null)
			return;

		if (mOneUnitHeight == 0)
			return;

		// Rounds the scroll offset to the nearest slot index. For example, scrollY 90 with a unit
		// height of 40 gives 2.25 + 0.5, which truncates to 2.
		int selectPosition = (int) ((float) mScroll.getScrollY() / ((float) mOneUnitHeight)+0.5f);

		// Wheels with more than four units show three neighbours on each side, and smaller wheels
		// show two. drawText skips indices outside the data.
		if (mUnitCount > 4)
			drawText(canvas, selectPosition - 3, false);

		drawText(canvas, selectPosition - 2, false);
		drawText(canvas, selectPosition - 1, false);
		drawText(canvas, selectPosition, true);
		drawText(canvas, selectPosition + 1, false);
		drawText(canvas, selectPosition + 2, false);

		if (mUnitCount > 4)
			drawText(canvas, selectPosition + 3, false);
	}

	private void drawText(Canvas canvas, int position, boolean isSelection)
	{
		if (position < 0 || position > mData.size() - 1)
		{
			return;
		}

		if (isSelection == true)
		{
			mPaint.setColor(mColorSelection);
			mPaint.setTextSize(mTextSizeSelection);
		}
		else
		{
			mPaint.setColor(mColorSide);
			mPaint.setTextSize(mTextSizeSide);
		}

		Rect rect = new Rect();
		// The height of the glyph "1" serves as the digit height for centring the text vertically
		// within its slot.
		mPaint.getTextBounds("1", 0, 1, rect);
		int h = rect.height();

		String text;
		if (mInteger == true)
			text = mData.get(position).toString();
		else
			text = String.format("%1.1f", ((float) mData.get(position) / 10.0f));

		// Places the text baseline so that a glyph of height h is centred in slot position, offset
		// by the leading space. With a unit height of 40, leading space 80, h 20 and position 1,
		// the baseline is 80 + 40 + 30 = 150.
		int y = mBeforeSpace + mOneUnitHeight * position + (mOneUnitHeight + h) / 2;

		// Centres the text horizontally within the view's width, shifted one pixel to the left.
		canvas.drawText(text, (getWidth() - (int) mPaint.measureText(text)) / 2 - 1, y, mPaint);
	}

	public void setCurrentPosition(int position)
	{
		mCurrentPosition = position;
	}

	public int getCurrentPosition()
	{
		return mCurrentPosition;
	}

	public int getDataCount()
	{
		return mDataSize;
	}

	public int getChildScrollDistance(int index)
	{
		return index * mOneUnitHeight;
	}

	/**
	 * Rounds a scroll offset to the nearest index, with exact halves rounding down. With a unit
	 * height of 40, 100 gives 2 and 101 gives 3. It divides by mOneUnitHeight, so it requires
	 * setParentHeight to have run with a positive height.
	 */
	public int getChildPosition(int scrollDistance)
	{
		int charge = scrollDistance % mOneUnitHeight;
		int position = scrollDistance / mOneUnitHeight;
		if (charge > mOneUnitHeight - charge)
			return position + 1;
		else
			return position;
	}

	public int indexOf(int value)
	{
		return mData.indexOf(value);
	}

	public int getData(int index)
	{
		return mData.get(index);
	}

	/**
	 * If init has not run, mUnitCount is 0 and the method only records the height.
	 */
	public void setParentHeight(int parentHeight)
	{
		mParentHeight = parentHeight;

		if (mUnitCount == 0 || mParentHeight <= 0)
			return;

		mOneUnitHeight = mParentHeight / mUnitCount;

		int height = 0;
		// A five-unit wheel pads two slots above and below the data, and any other count pads one.
		// With 10 items and a unit height of 40, the view height is 40 × 14 = 560 and the leading
		// space is 80.
		if (mUnitCount == 5)
		{
			height = mOneUnitHeight * (mData.size() + 4);
			mBeforeSpace = mOneUnitHeight * 2;
		}
		else
		{
			height = mOneUnitHeight * (mData.size() + 2);
			mBeforeSpace = mOneUnitHeight;
		}

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
		setLayoutParams(lp);
	}
}
